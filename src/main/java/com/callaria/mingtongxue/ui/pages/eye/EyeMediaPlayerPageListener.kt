/*
 * Copies ExoPlayer state into Compose state holders that the caller owns, and decides when the
 * answer dialog should open. onEvents does nearly all the work. After each batch of player events
 * it reads duration, position, playing flag, playback state and buffered position, and writes them
 * into the shared states. It then sets viewModel.showAnswerDialog when a teaching video has ended.
 * onVideoSizeChanged forwards the frame size to the view model, and the other overrides have empty
 * bodies.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.callaria.mingtongxue.viewmodel.EyeViewModel

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

import com.google.android.exoplayer2.audio.AudioAttributes

import com.google.android.exoplayer2.metadata.Metadata

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import com.google.android.exoplayer2.video.VideoSize

/**
 * The state holders are written here and read elsewhere. exoPlayer is the constructor's player;
 * the end-of-video check reads its isPlaying, not the player passed to onEvents.
 */
class EyeMediaPlayerPageListener(
    private val viewModel: EyeViewModel,
    private val exoPlayer: ExoPlayer,
    private val totalDuration: MutableLongState,
    private val currentTime: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val playbackState: MutableIntState,
    private val bufferedPercentage: MutableIntState,
): Player.Listener {

    /**
     * Empty; the playback state is read inside onEvents instead.
     */
    override fun onPlaybackStateChanged(playbackState1: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    /**
     * All values are recomputed on every batch, whichever events fired. duration and position can
     * be C.TIME_UNSET, which is negative, before media is ready, so takeIf maps any negative value
     * to 0.
     */
    override fun onEvents(player1: Player, events: Player.Events) {
        // 更新总时长
        totalDuration.value = player1.duration.takeIf { it >= 0 } ?: 0L
        // 更新当前播放时间
        currentTime.value = player1.currentPosition.takeIf { it >= 0 } ?: 0L

        // 更新播放状态
        isPlaying.value = player1.isPlaying

        // The state is read once so the published value and the dialog check below see the same
        // number.
        val playbackState1 = player1.playbackState
        playbackState.value = playbackState1


        // 计算缓冲百分比
        val position = player1.bufferedPosition
        val duration = player1.duration
        // Both values must be known; otherwise buffering is reported as 0.
        if (position != C.TIME_UNSET && duration != C.TIME_UNSET) {
            // A zero duration would divide by zero, so it counts as fully buffered.
            if (duration == 0L) {
                100
            } else {
                // For example, 30000 ms buffered of 120000 ms gives 3000000 / 120000 = 25.
                // coerceIn caps a buffered position past the duration at 100 and raises a negative
                // result to 0.
                val percent = (position * 100L / duration).toInt()
                percent.coerceIn(0, 100)
            }.also { bufferedPercentage.value = it }
        } else {
            bufferedPercentage.value = 0
        }

        // STATE_ENDED stays in place until a seek, so every later batch also matches. The
        // showAnswerDialog check stops those batches from setting the flag again while it is
        // already true.
        if (viewModel.currentExercise.isTeachingVideo && // 是教学视频才需要弹出提示答题
            viewModel.showAnswerDialog.not() && // 不在弹出对话框中
            viewModel.answerDialogDontShow.not() && // 未选择不再显示
            exoPlayer.isPlaying.not() && // 已停止播放
            playbackState1 == Player.STATE_ENDED
        ) {
            // After the replay action seeks to 0, the state leaves STATE_ENDED, so this can fire
            // again at the next end.
            viewModel.showAnswerDialog = true
        }
    }

    /**
     * The width and height come from the decoded video and are reported whenever they change.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        viewModel.onVideoSizeReceived(videoSize.width, videoSize.height)
    }

    /**
     * This and the other empty overrides do nothing. Player.Listener already provides default
     * empty bodies for them.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int,
    ) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    /**
     * The deprecated callbacks are overridden with empty bodies too.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    @Deprecated("Deprecated in Java")
    override fun onCues(list: List<Cue>) {}

    /**
     * Empty like the List<Cue> overload, so cue updates change no state here.
     */
    override fun onCues(cueGroup: CueGroup) {}


    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}
}
