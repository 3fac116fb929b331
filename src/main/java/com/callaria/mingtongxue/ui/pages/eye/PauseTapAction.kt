/*
 * Debounced tap handler that always hands the tap to pauseToggle, passing the view model, the
 * player and the playbackState and isPlaying holders. Unlike ControllerTapAction, it ignores
 * fullAble.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import com.google.android.exoplayer2.ExoPlayer

internal class PauseTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: EyeViewModel,
    private val exoPlayer: ExoPlayer,
    private val playbackState: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 300 and the last tap at 2000, a tap at 2200 gives 1900 < 2000 and returns
        // without toggling.
        if (currentTime - time < lastClickTime.longValue) return
        lastClickTime.longValue = currentTime
        // Only reached after lastClickTime is updated, so two fast taps cannot undo each other.
        pauseToggle(viewModel, exoPlayer, playbackState, isPlaying)
    }
}
