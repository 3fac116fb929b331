/*
 * Runs onBackClick only when at least time milliseconds have passed since the last accepted tap. A
 * rejected tap leaves lastClickTime unchanged.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState

/**
 * 防抖设置
 */
internal class BackClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onBackClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and last 5000, a tap at 5800 is dropped and one at 6000 runs.
        if (currentTime - time < lastClickTime.value) return
        lastClickTime.value = currentTime
        onBackClick()
    }
}
