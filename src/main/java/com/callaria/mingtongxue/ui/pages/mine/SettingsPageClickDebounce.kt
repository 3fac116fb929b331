/*
 * Throttles onClick so a call runs it only when time milliseconds have passed since the last run.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class SettingsPageClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // If lastClickTime starts at 0, the first tap passes.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClick()
        }
    }
}
