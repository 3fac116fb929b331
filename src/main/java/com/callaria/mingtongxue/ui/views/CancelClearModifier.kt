/*
 * Builds a clickable Modifier whose tap runs a CancelClearClick, passing along the enabled flag,
 * label, role and all the state that handler clears. It runs during composition and keeps the
 * click timestamp and interaction source in remember, so they outlive recompositions. Each
 * recomposition makes a new handler object, but every such object shares the same remembered
 * timestamp state.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.Job

class CancelClearModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val showScreenshot: MutableState<Boolean>,
    private val playerTime: MutableIntState,
    private val progressTime: MutableIntState,
    private val progressJob: MutableState<Job?>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
    private val contentField: MutableState<TextFieldValue>,
    private val audioRecorded: MutableState<Boolean>,
    private val screenshot: MutableState<Bitmap?>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starting at 0 lets the first click through, as long as time is not larger than the
        // current wall-clock timestamp. Because the value is remembered, the throttle still holds
        // across recompositions that rebuild CancelClearClick.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // The arguments are positional: the null second one is the indication, so no press
        // feedback is drawn, and the last one is the throttled handler used as onClick.
        val clickableModifier = modifier.clickable(
            interactionSource,
            null,
            enabled,
            onClickLabel,
            role,
            CancelClearClick(
                time,
                lastClickTime,
                showScreenshot,
                playerTime,
                progressTime,
                progressJob,
                playerJob,
                player,
                playing,
                contentField,
                audioRecorded,
                screenshot
            )
        )
        return clickableModifier
    }
}
