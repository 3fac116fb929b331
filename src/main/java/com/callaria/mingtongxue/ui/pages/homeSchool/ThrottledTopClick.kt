/*
 * Throttles the top-click callback, accepting a tap only time milliseconds after the previous
 * accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

private class ThrottledTopClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onTopClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With lastClickTime at 0, the first tap passes whenever now is at least time.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onTopClick()
        }
    }
}
