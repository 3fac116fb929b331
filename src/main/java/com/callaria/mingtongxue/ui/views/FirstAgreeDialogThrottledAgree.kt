package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class FirstAgreeDialogThrottledAgree(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onAgree: () -> Unit,
) : () -> Unit {
    // Ignores clicks that come within [time] ms of the last accepted one.
    override fun invoke() {
        val now = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click always passes, and a rejected click leaves
        // the timestamp unchanged.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onAgree()
        }
    }
}
