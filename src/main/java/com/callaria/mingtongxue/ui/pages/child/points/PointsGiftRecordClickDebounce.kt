/*
 * Debounces onRecordClicked, so taps that come less than time ms after an accepted one are
 * dropped.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState

class PointsGiftRecordClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onRecordClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 800 and a last accepted tap at 2000, a tap at 2500 is ignored and a tap at
        // 2800 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onRecordClicked()
        } // 否则忽略点击
    }
}
