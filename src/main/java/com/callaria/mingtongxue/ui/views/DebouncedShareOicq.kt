/*
 * Runs onShareOICQ at most once per window of time milliseconds, measured from the last accepted
 * call as stored in lastClickTime.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedShareOicq(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShareOICQ: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and a stored value of 5000, a call at 5999 is ignored and a call at 6000
        // is accepted.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onShareOICQ()
    }
}
