package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import x4.n_2

/**
 * Same debounce as the other tap actions, but always goes straight to pauseToggle.
 */
internal class PauseTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: EyeViewModel,
    private val exoPlayer: n_2,
    private val playbackState: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) return
        // Rejected taps leave lastClickTime unchanged, so rapid taps can't extend the window.
        lastClickTime.longValue = currentTime
        pauseToggle(viewModel, exoPlayer, playbackState, isPlaying)
    }
}
