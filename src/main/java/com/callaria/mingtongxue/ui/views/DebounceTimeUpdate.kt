/*
 * Stores the current time in lastClickTime when at least time milliseconds have passed since the
 * stored value, and otherwise does nothing; no other action runs.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebounceTimeUpdate(
    private val time: Long,
    private val lastClickTime: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
    }
}
