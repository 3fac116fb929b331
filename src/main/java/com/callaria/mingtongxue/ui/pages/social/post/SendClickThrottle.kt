/*
 * Forwards to onSendClick only when time milliseconds or more have passed since the last accepted
 * tap. Dropped taps do not reset the window.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState

/**
 * 防抖设置
 */
internal class SendClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onSendClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and last 2000, a tap at 2999 returns early and one at 3000 sends.
        if (currentTime - time < lastClickTime.value) return
        lastClickTime.value = currentTime
        onSendClick()
    }
}
