/*
 * Throttled action that opens the given FileInfo with openFile and the supplied context. Taps
 * within `time` milliseconds of the last accepted one are dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.utils.openFile

internal class OpenFileInfoAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val ossFile: FileInfo,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Counterpart of OpenOssFileAction for FileInfo values, using the same throttle check.
            openFile(ossFile, context)
        }
    }
}
