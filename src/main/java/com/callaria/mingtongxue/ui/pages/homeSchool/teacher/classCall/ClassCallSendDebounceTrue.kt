/*
 * Debounced click that calls onSendClicked(true) only on accepted clicks.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableLongState

/**
 * 用途：发送按钮的防抖点击，距上次点击至少 time 毫秒才以 true 触发 onSendClicked。
 */
class ClassCallSendDebounceTrue(private val time: Long, private val lastClickTime: MutableLongState, private val onSendClicked: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // lastClickTime changes only on accepted clicks; with time 300 and last 2000, clicks
        // before 2300 are dropped.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onSendClicked(true)
        }
    }
}
