/*
 * Debounced click handler that invokes onCancelClicked unless the tap falls within time
 * milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class CancelClickAction9(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // A time of 0 accepts every tap whose clock reading is not behind the stored one.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onCancelClicked()
        }
    }
}
