/*
 * Builds click modifiers that show no ripple. ClickNoRipple is called as a composable on a
 * modifier. It accepts a tap only when at least time ms have passed since its last accepted tap,
 * and then hands its shared screenshot and playback states to onCancelClicked. clickNoRipple is a
 * Modifier extension that builds the same ripple-free clickable, but uses AgreeQuickInputAction as
 * the click handler and passes it time, its own remembered click stamp and the text field state.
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
import androidx.compose.ui.composed
import androidx.compose.ui.text.input.TextFieldValue

class ClickNoRipple(private val enabled: Boolean, private val onClickLabel: String?, private val role: Role?, private val time:Long, private val showScreenshot: MutableState<Boolean>, private val progressTime: MutableIntState, private val playerTime: MutableIntState, private val progressJob: MutableState<Job?>, private val playerJob: MutableState<Job?>, private val player: MutableState<MediaPlayer?>, private val playing: MutableState<Boolean>) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered across recompositions and starting at 0, so the first tap passes.
        var lastClickTime = remember {
            mutableLongStateOf(0L)
        }
        val interactionSource = remember {
            MutableInteractionSource()
        }
       return  modifier.clickable(
            interactionSource = interactionSource,  // 必须提供
            indication = null,  // 禁用默认涟漪效果
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                val currentTime = System.currentTimeMillis()
                if(currentTime-time>=lastClickTime.longValue){
                    // Reached only when at least time ms have passed since the last accepted tap.
                    // With time 500 and a last tap at 1000, a tap at 1400 gives 900, which is less
                    // than 1000, so it is dropped. A tap at 1600 gives 1100 and passes.
                    lastClickTime.longValue = currentTime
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
        )
    }
}

fun Modifier.clickNoRipple(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    contentTextField: MutableState<TextFieldValue>,
) = composed {
    // composed keeps this stamp per modified element, and AgreeQuickInputAction gets the state
    // object itself rather than its current value.
    val lastClickTime = remember { mutableLongStateOf(0) }

    val intersource =
        remember {
            MutableInteractionSource()
        }

    clickable(
        interactionSource = intersource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick =
            AgreeQuickInputAction(
                time,
                lastClickTime,
                contentTextField,
            ),
    )
}
