/*
 * Debounced click handler that calls onDeletedClicked only when time milliseconds separate the tap
 * from the last accepted one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class DeletedClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDeletedClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // If the system clock moves back below the stored time, taps stay rejected until it passes
        // that stored time plus time.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onDeletedClicked()
        }
    }
}
