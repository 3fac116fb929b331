/*
 * Forwards input-box clicks to onInputBoxClicked unless fewer than time milliseconds have passed
 * since the last forwarded click.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DebouncedInputBoxClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onInputBoxClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Same as elapsed < time, where elapsed = currentTime - lastClickTime.
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        onInputBoxClicked()
    }
}
