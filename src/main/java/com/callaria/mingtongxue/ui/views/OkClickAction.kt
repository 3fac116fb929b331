/*
 * Debounced click handler that calls onOkClicked unless the tap falls within time milliseconds of
 * the last accepted one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class OkClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onOkClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // With time 200 and lastClickTime 900, a tap at 1050 gives 850 and is ignored, while one
        // at 1100 gives 900 and is accepted.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onOkClicked()
        }
    }
}
