package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * Expands the menu, ignoring clicks that come less than [time] ms after the last accepted one.
 */
internal class ExpandClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Rejected clicks don't move the window. With time 500 and the last accepted click at
        // 10_000, a click at 10_400 is dropped and one at 10_500 is accepted.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            expanded.value = true
        }
    }
}
