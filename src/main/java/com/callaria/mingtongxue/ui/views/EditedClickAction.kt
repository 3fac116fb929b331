/*
 * Debounced click handler that runs onEditedClicked only after time milliseconds have passed since
 * the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class EditedClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onEditedClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // Same as current >= lastClickTime + time, and because the check is inclusive, a tap at
        // exactly that moment is accepted.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onEditedClicked()
        }
    }
}
