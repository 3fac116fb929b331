/*
 * Throttled click action whose last accepted tap lives in a caller-owned MutableLongState, so
 * instances sharing one state throttle each other.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

/** 节流点击 lambda：相邻两次点击至少间隔 [time] 毫秒，否则忽略。 */
class DebouncedClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Rejected taps leave the stamp alone, so the wait runs from the last accepted tap, not
        // the last attempt.
        if ((now - lastClickTime.longValue) >= time) {
            lastClickTime.longValue = now
            onClicked()
        }
    }
}
