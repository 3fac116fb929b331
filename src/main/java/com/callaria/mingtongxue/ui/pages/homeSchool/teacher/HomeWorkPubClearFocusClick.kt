/*
 * Throttled click handler that clears focus, letting a click through only when time milliseconds
 * have passed since the last accepted click stored in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

class HomeWorkPubClearFocusClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and last click 1000, a click at 1300 is dropped (800 < 1000) and one at
        // 1500 passes.
        if ((currentTime - time) >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            focusManager.clearFocus()
        }
    }
}
