/*
 * Debounced click handler that calls onCancelClicked once time milliseconds have elapsed since the
 * previously accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class CancelClickAction4(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        if (current - time >= lastClickTimeValue) {
            // The time is stored before onCancelClicked runs, so a tap raised during the callback
            // already faces the new window.
            lastClickTime.longValue = current
            onCancelClicked()
        }
    }
}
