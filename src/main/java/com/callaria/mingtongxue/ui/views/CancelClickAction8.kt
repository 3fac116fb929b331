/*
 * Debounced click handler that forwards a tap to onCancelClicked only when time milliseconds have
 * passed since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class CancelClickAction8(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // lastClickTime is a state object passed in, so any actions given the same instance share
        // one debounce window.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onCancelClicked()
        }
    }
}
