package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class FirstAgreeDialogThrottledCloseApp(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCloseApp: () -> Unit,
) : () -> Unit {
    // Ignores clicks that come within [time] ms of the last accepted one.
    override fun invoke() {
        val now = System.currentTimeMillis()
        // A dropped click doesn't move lastClickTime, so steady tapping still gets through once
        // every time ms.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onCloseApp()
        }
    }
}
