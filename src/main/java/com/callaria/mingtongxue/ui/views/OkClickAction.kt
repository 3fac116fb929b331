package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class OkClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onOkClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = ClickGuard10.readLastClickTime(lastClickTime)

        if (current - time >= lastClickTimeValue) {
            // Recorded first, so a tap fired from inside onOkClicked is also gated.
            ClickGuard10.writeLastClickTime(lastClickTime, current)
            onOkClicked()
        }
    }
}
