/*
 * Wraps the top-level pauseToggle function as a no-argument callback, holding the view model,
 * player, playback-state and is-playing holders from construction so that every call passes those
 * same four objects.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.callaria.mingtongxue.viewmodel.EyeViewModel

import com.google.android.exoplayer2.ExoPlayer

internal class PauseToggleAction(
    private val viewModel: EyeViewModel,
    private val exoPlayer: ExoPlayer,
    private val playbackState: androidx.compose.runtime.MutableIntState,
    private val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = pauseToggle(viewModel, exoPlayer, playbackState, isPlaying)
}
