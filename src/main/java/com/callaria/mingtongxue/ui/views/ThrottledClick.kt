package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

// Ignores clicks that come within `time` milliseconds of the last accepted one.
internal fun throttledClick(
    lastClickTime: MutableLongState,

    time: Long,
    show: Boolean,
    onClick: () -> Unit,
): () -> Unit = {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - time >= lastClickTime.longValue) {
        // The timestamp advances even when `show` is false, so a hidden button still starts a new
        // throttle window.
        lastClickTime.longValue = currentTimeMillis
        if (show) {
            onClick()
        }
    }
}
