/*
 * Debounced click handler that runs onChoosePictureClicked only if time milliseconds have passed
 * since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class ChoosePictureClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onChoosePictureClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        // With time 300 and lastClickTime 2000, a tap at 2200 gives 1900 and is dropped, while a
        // tap at 2300 gives 2000 and passes.
        if (current - time >= lastClickTimeValue) {
            lastClickTime.longValue = current
            onChoosePictureClicked()
        }
    }
}
