package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

/**
 * Rejected clicks leave lastClickTime untouched, so the window counts from the last accepted
 * click, not the last tap.
 */
class ClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onClicked()
        }
    }
}
