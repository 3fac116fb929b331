/*
 * Calls onShareWechat unless a call was already accepted fewer than time milliseconds ago; the
 * accepted time lives in the caller-supplied lastClickTime.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedShareWechat(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShareWechat: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Two taps 100 ms apart with time 500 share once.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onShareWechat()
    }
}
