/*
 * Debounces the "meaning" click: each invocation calls onWhatsMeaningClicked only when at least
 * time milliseconds have passed since the last accepted click in lastClickTime.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

/**
 * 防抖点击“含义”的处理类
 * 确保指定时间内只触发一次点击回调
 */
class BannerWhatsMeaningAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onWhatsMeaningClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // 判断是否超过防抖间隔
        if (currentTime - time >= lastClickTime.longValue) {
            // The time is stored only for accepted clicks, so taps that are dropped do not extend
            // the wait.
            lastClickTime.longValue = currentTime
            onWhatsMeaningClicked.invoke()
        }
    }
}
