/*
 * Throttled click handler that ends playback and discards the recording: it cancels the player
 * job, zeroes both timers, calls stopPlaying and then clears audioRecorded.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class StopPlayingClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val playerJob: MutableState<Job?>,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
    private val audioRecorded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // 判断时间
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - time >= lastClickTime.longValue) {
            // Update the last click time
            lastClickTime.longValue = currentTimestamp
        } else {
            return
        }
        // The ?. call skips cancelling when playerJob holds null. The cancel and the timer resets
        // happen before stopPlaying, so they take effect whatever stopPlaying then does with
        // playerJob.
        playerJob.value?.cancel()
        progressTime.intValue = 0
        playerTime.intValue = 0
        stopPlaying(playerJob, player, playing)
        audioRecorded.value = false
    }
}
