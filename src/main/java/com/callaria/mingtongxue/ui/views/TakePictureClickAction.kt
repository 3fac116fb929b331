/*
 * Debounced click handler that runs onTakePictureClicked only if time milliseconds have passed
 * since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class TakePictureClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onTakePictureClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        if (current - time >= lastClickTimeValue) {
            // The tap is recorded before the callback, so a tap raised inside onTakePictureClicked
            // already falls in the new window.
            lastClickTime.longValue = current
            onTakePictureClicked()
        }
    }
}
