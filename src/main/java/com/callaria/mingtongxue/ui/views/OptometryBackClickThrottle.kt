package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

/**
 * Calls [onBackClick], ignoring clicks that come less than [time] ms after the last accepted one.
 */
internal class OptometryBackClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and a click accepted at 2_000, clicks before 2_500 are ignored and don't
        // reset the timer.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onBackClick()
        }
    }
}
