/*
 * Debounced tap handler that forwards an accepted tap to the caller's full-screen callback.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class FullScreenCallbackTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onFullScreenClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) return
        // Stored before the callback runs, so a failing callback still counts as the last tap.
        lastClickTime.longValue = currentTime
        onFullScreenClicked.invoke()
    }
}
