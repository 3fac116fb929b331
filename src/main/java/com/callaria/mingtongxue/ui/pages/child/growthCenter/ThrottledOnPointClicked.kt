/*
 * Throttles the point action the same way: it is accepted only after time ms since the stored
 * timestamp, which it updates on acceptance.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState

class ThrottledOnPointClicked(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onPointClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val dateDiff = (currentTime - lastClickTime.longValue)
        // A gap of exactly time ms is accepted. A negative gap, which happens if the clock moves
        // back, is rejected.
        if (dateDiff >= time) {
            lastClickTime.longValue = currentTime
            onPointClicked()
        }
    }
}
