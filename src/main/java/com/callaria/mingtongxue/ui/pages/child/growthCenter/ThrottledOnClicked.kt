/*
 * Click throttle that runs the wrapped action only if at least time milliseconds have passed since
 * the last accepted click, whose timestamp lives in a MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState

class ThrottledOnClicked(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the last accepted one
        val dateDiff = (currentTime - lastClickTime.longValue)
        if (dateDiff >= time) {
            // Only accepted clicks move the timestamp, so rejected clicks do not extend the wait;
            // e.g. with time 500 and last 1000, a click at 1400 is dropped and one at 1500 runs.
            lastClickTime.longValue = currentTime
            onClicked()
        }
    }
}
