package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

/**
 * Calls [onBackClick], ignoring clicks that come less than [time] ms after the last accepted one.
 */
internal class BackClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Comparing against the initial zero accepts the first click. Only accepted clicks update
        // lastClickTime.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onBackClick()
        }
    }
}
