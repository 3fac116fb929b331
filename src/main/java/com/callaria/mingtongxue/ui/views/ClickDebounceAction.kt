/*
 * Wraps onDismiss so that clicks inside the window after an accepted click are dropped.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

// 距上次有效点击不足 time 毫秒的点击会被忽略
class ClickDebounceAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and last 1000, a click at 1300 gives 800, below 1000, so it is ignored.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onDismiss()
        }
    }
}
