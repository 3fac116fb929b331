/*
 * onShareQzone runs only if time milliseconds have passed since lastClickTime, which is then set
 * to now.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedShareQzone(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShareQzone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignored calls return here before the stored time is updated.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onShareQzone()
    }
}
