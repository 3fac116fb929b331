/*
 * Throttles onGoSettingsClicked so it runs only if time milliseconds have passed since the last
 * accepted call, whose time is then recorded.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class MinePageOnGoSettingsDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoSettingsClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Debouncers given the same lastClickTime are throttled together.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onGoSettingsClicked()
        }
    }
}
