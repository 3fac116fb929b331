/*
 * Debounced click that calls onSendClicked(false) only on accepted clicks.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableLongState

/**
 * 用途：发送按钮的防抖点击，距上次点击至少 time 毫秒才以 false 触发 onSendClicked。
 */
class ClassCallSendDebounceFalse(private val time: Long, private val lastClickTime: MutableLongState, private val onSendClicked: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // This is now - last >= time; with time 500 and last 1000, a click at 1400 is dropped and
        // one at 1500 is accepted.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onSendClicked(false)
        }
    }
}
