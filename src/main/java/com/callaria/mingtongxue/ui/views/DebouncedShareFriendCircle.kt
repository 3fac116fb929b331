/*
 * Triggers onShareFriendCircle, ignoring calls less than time milliseconds after the last accepted
 * one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedShareFriendCircle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShareFriendCircle: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        // Recorded before the share action, so the window still starts if the callback throws.
        lastClickTime.longValue = currentTime
        onShareFriendCircle()
    }
}
