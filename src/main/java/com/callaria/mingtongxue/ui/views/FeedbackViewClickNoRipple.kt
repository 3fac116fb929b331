/*
 * Builds a Modifier that makes an element clickable with no indication and drops taps that come
 * too soon after the last accepted one. An accepted tap hides the screenshot, cancels the progress
 * and player jobs, pauses the player, clears the playing flag and resets both timers. All of this
 * state is passed in and shared with the caller, so the click handler only writes to it.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import android.media.MediaPlayer
import kotlinx.coroutines.Job

internal class FeedbackViewClickNoRipple(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val time: Long,
    val showScreenshot: MutableState<Boolean>,
    val progressTime: MutableIntState,
    val playerTime: MutableIntState,
    val progressJob: MutableState<Job?>,
    val playerJob: MutableState<Job?>,
    val player: MutableState<MediaPlayer?>,
    val playing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(ele: Modifier): Modifier {

        // Time of the last accepted click, kept across recompositions; the 0 start lets the first
        // click through.
        val mutableState2 = remember { mutableLongStateOf(0L) }
        val mutableInteractionSource = remember { MutableInteractionSource() }

        val coordinator =
            ele.clickable(
                mutableInteractionSource,
                null,
                this.enabled,
                this.onClickLabel,
                this.role
            ) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks that arrive within `time` ms of the last accepted one
                if (currentTimeMillis - this.time >= mutableState2.longValue) {
                    mutableState2.longValue = currentTimeMillis
                    showScreenshot.value = false
                    progressJob.value?.cancel()
                    playerJob.value?.cancel()
                    player.value?.pause()
                    playing.value = false
                    progressTime.intValue = 0
                    playerTime.intValue = 0
                }
            }

        return coordinator
    }
}
