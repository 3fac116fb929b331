/*
 * Debounced click handler that opens expanded, dropping clicks within time milliseconds of the
 * last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class ExpandOnDebouncedClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        val currentTime = System.currentTimeMillis()
        // For example, with time 500 and last 1000, a click at 1400 is dropped and one at 1500 is
        // accepted.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            expanded.value = true
        }
    }
}
