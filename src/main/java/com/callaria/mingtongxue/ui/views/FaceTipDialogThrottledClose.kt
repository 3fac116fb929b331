package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class FaceTipDialogThrottledClose(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClose: () -> Unit,
) : () -> Unit {
    // Ignores clicks that come within [time] ms of the last accepted one.
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With time 500 and last 1000, a click at 1400 is dropped and one at 1500 runs onClose.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onClose()
        }
    }
}
