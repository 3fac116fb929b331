/*
 * Debounces onOpenPicClick: it runs only when time milliseconds or more have passed since its last
 * run, whose time is kept in lastClickTime.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedOpenPicClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onOpenPicClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onOpenPicClick()

    }
}
