/*
 * Debounced tap handler that chooses between two actions. When the view model allows full screen,
 * it toggles the controller's visibility. Otherwise it hands play or pause to pauseToggle, passing
 * the player and both state holders. The caller owns lastClickTime, so any handler given the same
 * state shares one debounce window.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import com.google.android.exoplayer2.ExoPlayer

internal class ControllerTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: EyeViewModel,
    private val exoPlayer: ExoPlayer,
    private val playbackState: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) return
        // The time is recorded before either branch runs, so the next window starts from this tap.
        lastClickTime.longValue = currentTime
        // fullAble decides whether a tap controls the overlay or the playback itself.
        if (viewModel.fullAble) {
            if (viewModel.isShowController) {
                viewModel.hideController()
            } else {
                viewModel.showController()
            }
        } else {
            pauseToggle(viewModel, exoPlayer, playbackState, isPlaying)
        }
    }
}
