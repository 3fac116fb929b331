/*
 * Wraps onClick with a debounce. Rejected calls leave lastClickTime unchanged, so the window
 * counts from the last accepted call, not the last attempt.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedClick6(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onClick()
    }
}
