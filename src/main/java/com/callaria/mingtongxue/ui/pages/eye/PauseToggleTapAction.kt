/*
 * Debounced tap handler that forwards an accepted tap to the caller's onPauseToggle lambda.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class PauseToggleTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onPauseToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignores taps until time milliseconds have passed since the last accepted tap stored in
        // lastClickTime.
        if (currentTime - time < lastClickTime.longValue) return
        lastClickTime.longValue = currentTime
        onPauseToggle.invoke()
    }
}
