/*
 * Calls onDeletePicClick only once at least time milliseconds have passed since the last accepted
 * call.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedDeletePicClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDeletePicClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        // This is set before the callback runs, so a call made from inside the callback is
        // rejected when time is positive.
        lastClickTime.longValue = currentTime
        onDeletePicClick()
    }
}
