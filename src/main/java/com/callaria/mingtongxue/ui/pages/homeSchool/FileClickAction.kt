/*
 * Throttled wrapper around a file-click callback: the callback runs, and the shared timestamp
 * moves to now, only once `time` milliseconds have passed since the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class FileClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onFileClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onFileClicked()
        }
    }
}
