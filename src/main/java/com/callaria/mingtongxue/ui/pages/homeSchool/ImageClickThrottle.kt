/*
 * Calls onImageClicked with fileInfo only when at least time ms have passed since the last
 * accepted call; with time 500, taps at 0, 300 and 600 ms fire the first and third.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.FileInfo

class ImageClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onImageClicked: (FileInfo) -> Unit,
    private val fileInfo: FileInfo
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= time) {
            lastClickTime.longValue = currentTime
            onImageClicked(fileInfo)
        }
    }
}
