package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.utils.showToast

/**
 * Passing one lastClickTime to several buttons debounces them together.
 */
fun DebouncedClick(
    time: Long,
    lastClickTime: MutableLongState,
    clickable: Boolean,
    onClick: () -> Unit
): () -> Unit {
    return {
        val ctm = System.currentTimeMillis()
        // Ignore clicks that come less than `time` ms after the previous accepted one
        if (ctm - time >= lastClickTime.longValue) {
            // Stamped before the clickable check, so a refused tap still blocks further taps for
            // the next `time` ms.
            lastClickTime.longValue = ctm
            if (clickable) {
                onClick()
            } else {
                showToast("设备未连接")
            }
        }
    }
}
