/*
 * Throttles onClick so a call runs it only if time milliseconds have passed since lastClickTime,
 * and then stores the current time.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class SettingsPageThirdClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClick()
        }
    }
}
