package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class ChoosePictureClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onChoosePictureClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = ClickGuard2.readLastClickTime(lastClickTime)

        if (current - time >= lastClickTimeValue) {
            // Stored before the callback runs, so a second tap arriving during it is already
            // gated.
            ClickGuard2.writeLastClickTime(lastClickTime, current)
            onChoosePictureClicked()
        }
    }
}
