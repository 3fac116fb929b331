/*
 * Invokes onClick only if time milliseconds have elapsed since lastClickTime, then stores the new
 * time.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedClick5(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // For example, with time 500 and a stored value of 1000, a call at 1400 is ignored and a
        // call at 1500 is accepted.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onClick()
    }
}
