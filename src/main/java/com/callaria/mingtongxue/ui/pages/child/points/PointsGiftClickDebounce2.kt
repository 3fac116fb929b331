/*
 * Calls onClicked at most once per time-millisecond window, tracked in a shared MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState

class PointsGiftClickDebounce2(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click rather than the last tap.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClicked()
        } // 否则忽略点击
    }
}
