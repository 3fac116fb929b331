/*
 * Debounced tap handler that forwards an accepted tap to the caller's audio-toggle callback.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class PlayAudioTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onPlayAudioToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Rejects the tap while currentTime - time is still below the stored last tap time.
        if (currentTime - time < lastClickTime.longValue) return
        lastClickTime.longValue = currentTime
        onPlayAudioToggle.invoke()
    }
}
