/*
 * Builds a clickable Modifier whose tap runs a PlayToggleClick for fileName, using the caller's
 * enabled flag, label and role. The throttle timestamp and interaction source live in remember, so
 * a PlayToggleClick rebuilt on recomposition keeps the same last-click time.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PlayToggleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val playing: MutableState<Boolean>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<MediaPlayer?>,
    private val fileName: String,
    private val scope: CoroutineScope,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starting from 0 lets the first tap through. Each placement of this modifier in the
        // composition remembers its own timestamp, so separate buttons are throttled
        // independently.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // The null indication argument turns off press feedback. The handler can be passed
        // directly as the onClick lambda because PlayToggleClick implements () -> Unit.
        val clickableModifier = modifier.clickable(
            interactionSource,
            null,
            enabled,
            onClickLabel,
            role,
            PlayToggleClick(
                time,
                lastClickTime,
                playing,
                playerJob,
                player,
                fileName,
                scope,
                progressTime,
                playerTime
            )
        )
        return clickableModifier
    }
}
