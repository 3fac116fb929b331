/*
 * Runs onButtonClicked only if time milliseconds have passed since the last accepted click stored
 * in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState

class PointsGiftButtonClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onButtonClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and a last accepted click at 1000, a click at 1400 is dropped and a click
        // at 1500 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onButtonClicked()
        } // 否则忽略点击
    }

}
