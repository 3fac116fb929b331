/*
 * Builds a clickable Modifier whose tap runs a StopPlayingClick, passing along enabled, label and
 * role together with the job, timers, player, playing flag and recording flag that it resets. Both
 * remembered values belong to this call site, so the throttle survives recomposition even though a
 * fresh StopPlayingClick is made each time.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.Job

class StopPlayingModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val playerJob: MutableState<Job?>,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
    private val audioRecorded: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // With time 300 and a last accepted tap at 5000, the handler ignores taps until 5300. The
        // stored value starts at 0, so the first tap is accepted.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // Passing null as the indication means no press feedback is drawn, while the remembered
        // interactionSource still carries the press interactions.
        val clickableModifier = modifier.clickable(
            interactionSource,
            null,
            enabled,
            onClickLabel,
            role,
            StopPlayingClick(
                time,
                lastClickTime,
                playerJob,
                progressTime,
                playerTime,
                player,
                playing,
                audioRecorded
            )
        )
        return clickableModifier
    }
}
