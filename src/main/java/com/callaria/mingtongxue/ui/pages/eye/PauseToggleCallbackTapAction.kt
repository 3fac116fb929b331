/*
 * Debounced tap handler that forwards an accepted tap to the caller's pause-toggle callback.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class PauseToggleCallbackTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onPauseToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) return
        // The timestamp is saved before the callback runs, so the window starts at this tap.
        lastClickTime.longValue = currentTime
        onPauseToggle.invoke()
    }
}
