/*
 * Throttled wrapper around a download-button callback. Taps within `time` milliseconds of the last
 * accepted one are ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class FileDownloadAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onFileDownloadClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // Stamped first, so the next interval counts from this accepted tap.
            lastClickTime.longValue = currentTime
            onFileDownloadClicked()
        }
    }
}
