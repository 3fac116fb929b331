/*
 * Debounced tap handler that forwards an accepted tap to the caller's exit-full-screen callback.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class ExitFullScreenCallbackTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onExitFullScreenClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) return
        // The time is stored before the callback runs, so the window starts from this tap even if
        // the callback throws.
        lastClickTime.longValue = currentTime
        onExitFullScreenClicked.invoke()
    }
}
