/*
 * Throttled click handler that toggles audio playback of fileName. When playing is true it calls
 * stopPlaying, and otherwise it calls startPlaying with the scope, jobs, timers and player state.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PlayToggleClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val playing: MutableState<Boolean>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<MediaPlayer?>,
    private val fileName: String,
    private val scope: CoroutineScope,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState
) : () -> Unit {
    override fun invoke() {

        // 判断时间
        val currentTimestamp = System.currentTimeMillis()
        // The timestamp is saved before the toggle, so a second tap within time milliseconds
        // cannot flip playback straight back.
        if (currentTimestamp - time >= lastClickTime.longValue) {
            // Update the last click time
            lastClickTime.longValue = currentTimestamp
        } else {
            return
        }

        // The direction depends only on the playing flag, not on whether player or playerJob
        // currently hold anything.
        if (playing.value) {
            stopPlaying(playerJob, player, playing)
        } else {
            startPlaying(fileName, scope, playerJob, playing, progressTime, playerTime, player)
        }
    }
}
