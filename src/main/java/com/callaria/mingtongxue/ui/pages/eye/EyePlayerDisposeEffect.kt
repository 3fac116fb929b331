/*
 * Cleanup that runs when the player's composition leaves. It leaves full screen, saves the
 * playback position for the current exercise, then detaches the listener and releases the
 * ExoPlayer.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import com.google.android.exoplayer2.ExoPlayer

internal class EyePlayerDisposeEffect(
    private val viewModel: EyeViewModel,
    private val exoPlayer: ExoPlayer,
    private val listener: EyeMediaPlayerPageListener,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.exitFullScreen()
        // A position past the duration is saved as 0. This also applies when the duration is
        // unknown and reported as the negative C.TIME_UNSET.
        App.saveVideoProgress(
            viewModel.currentExercise.id,
            if (exoPlayer.currentPosition > exoPlayer.duration) 0L else exoPlayer.currentPosition
        )
        // The position must be read before release, and the listener is removed before the player
        // is released.
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
