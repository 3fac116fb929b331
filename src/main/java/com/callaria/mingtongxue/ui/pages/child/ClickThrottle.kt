/*
 * Runs the click action only if at least time milliseconds have passed since the last accepted
 * click, which is kept in shared state.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class ClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // Only accepted clicks move the stored time forward.
            lastClickTime.longValue = currentTime
            // 触发点击事件
            onClicked()
        }
    }

}
