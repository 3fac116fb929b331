/*
 * Debounces a click: each invocation passes content to onClicked only when at least time
 * milliseconds have passed since the last accepted click, kept in the shared lastClickTime state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

/**
 * 防抖点击处理的回调处理类
 * 防止快速点击导致重复触发操作
 */
class BannerClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: (String) -> Unit, // 点击回调（触发内容）
    private val content: String, // 点击内容
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // For example, with time 500 and last accepted click 1000, a click at 1400 gives 900 <
        // 1000 and is dropped, while a click at 1500 fires.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onClicked.invoke(content)
        }
    }
}
