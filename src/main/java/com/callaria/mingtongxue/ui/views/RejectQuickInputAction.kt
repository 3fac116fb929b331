/*
 * Debounced click handler that passes the shared text field state and a fixed string to quickInput
 * when time milliseconds have passed since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class RejectQuickInputAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val contentTextField: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // Same gate as the click actions; an accepted tap inserts the reject text.
        if (current - time >= lastClickTimeValue) {
            // Records this accepted tap, so with time 500 and a tap at 2000, the next insert needs
            // a tap at 2500 or later.
            lastClickTime.longValue = current
            quickInput(contentTextField, "拒绝")
        }
    }
}
