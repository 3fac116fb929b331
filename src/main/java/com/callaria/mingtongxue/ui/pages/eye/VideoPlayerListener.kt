/*
 * Copies ExoPlayer playback state into Compose MutableState holders, so UI that reads them
 * recomposes when the player changes; cue callbacks are ignored.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup

class VideoPlayerListener(
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val isPlaying: MutableState<Boolean>,
    private val playbackState: MutableState<Int>,
) : Player.Listener {
  @Deprecated("Deprecated in Player.Listener")
  override fun onCues(cues: List<Cue>) {
    // do nothing
  }

  override fun onCues(cues: CueGroup) {
    // do nothing
  }


  override fun onEvents(player: Player, events: Player.Events) {
    // Every onEvents call rewrites all five states, whatever events fired. A negative duration or
    // position, as reported when unknown, becomes 0. The cast means the listener must be attached
    // to an ExoPlayer.
    totalDuration.value = (player as ExoPlayer).duration.takeUnless { it < 0L } ?: 0L
    currentTime.value = player.currentPosition.takeUnless { it < 0L } ?: 0L
    bufferedPercentage.value = player.bufferedPercentage
    isPlaying.value = player.isPlaying
    playbackState.value = player.playbackState
  }
}
