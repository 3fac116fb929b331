package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

class ClickNoRippleAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        // Ignore clicks that arrive within `time` ms of the previous accepted one
        if (currentClickTime - time >= lastClickTime.longValue) {
            // Only accepted clicks move the window. With time = 500, clicks at 1000, 1300, 1500
            // fire at 1000 and 1500.
            lastClickTime.longValue = currentClickTime
            onBackClicked()
        }
    }
}
