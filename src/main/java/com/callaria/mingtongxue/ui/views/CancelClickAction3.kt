/*
 * Debounced click handler that runs onCancelClicked only if at least time milliseconds have passed
 * since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class CancelClickAction3(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // Only accepted taps move lastClickTime, so rapid repeated taps never extend the wait.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onCancelClicked()
        }
    }
}
