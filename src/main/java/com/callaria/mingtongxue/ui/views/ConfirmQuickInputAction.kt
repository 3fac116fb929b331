/*
 * Debounced click handler that gives quickInput the shared text field state and a fixed string,
 * once time milliseconds have passed since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ConfirmQuickInputAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val contentTextField: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // Equivalent to current >= lastClickTime + time, so with time 1000 and a last accepted tap
        // at 5000, the next one is accepted from 6000.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            quickInput(contentTextField, "确认")
        }
    }
}
