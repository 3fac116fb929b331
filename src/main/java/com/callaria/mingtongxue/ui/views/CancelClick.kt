/*
 * Throttled click handler that forwards the screenshot flag, both timers, both jobs, the player
 * and the playing flag to onCancelClicked, without touching any text or recording state.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class CancelClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val showScreenshot: MutableState<Boolean>,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState,
    private val progressJob: MutableState<Job?>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        // 判断时间
        val currentTimestamp = System.currentTimeMillis()
        // A click is accepted only when at least time milliseconds separate it from the last
        // accepted one, held in the shared lastClickTime. A rejected click leaves the stored time
        // unchanged, so rapid repeated taps don't push the wait further out.
        if (currentTimestamp - time >= lastClickTime.longValue) {
            // Update the last click time
            lastClickTime.longValue = currentTimestamp
        } else {
            return
        }
        onCancelClicked(
            showScreenshot = showScreenshot,
            progressTime = progressTime,
            playerTime = playerTime,
            progressJob = progressJob,
            playerJob = playerJob,
            player = player,
            playing = playing
        )
    }
}
