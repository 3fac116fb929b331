/*
 * Sends only when at least time milliseconds have elapsed since the previous send recorded in
 * lastClickTime; quicker taps are dropped.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedSendClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onSendClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A call exactly time milliseconds later is accepted.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onSendClick()
    }
}
