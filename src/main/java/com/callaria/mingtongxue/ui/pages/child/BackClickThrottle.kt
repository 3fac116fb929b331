/*
 * Wraps a back action so it runs at most once per throttle window, tracked through shared
 * last-click state.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class BackClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and the last accepted click at 1000, a click at 1400 is dropped and one at
        // 1500 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // 触发点击事件
            onBackClicked()
        }
    }

}
