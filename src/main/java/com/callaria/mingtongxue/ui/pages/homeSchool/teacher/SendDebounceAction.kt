/*
 * Debounced handler whose only effect on an accepted tap is to record the time and clear focus. It
 * uses the same window rule as the other actions: a tap less than time ms after the last accepted
 * one is ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

private class SendDebounceAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            return
        }
        lastClickTime.longValue = currentTime
        focusManager.clearFocus()
    }
}
