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
        val lastClickTimeValue = RejectClickGate.readLastClickTime(lastClickTime)

        // Reads and writes go through RejectClickGate instead of the state directly; an accepted
        // tap inserts the reject text.
        if (current - time >= lastClickTimeValue) {
            RejectClickGate.writeLastClickTime(lastClickTime, current)
            quickInput(contentTextField, "拒绝")
        }
    }
}
