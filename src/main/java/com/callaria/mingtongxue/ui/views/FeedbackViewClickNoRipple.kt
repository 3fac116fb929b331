package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job

/**
 * Click modifier with no ripple that ignores repeat clicks within `time` ms. An accepted click
 * hides the screenshot, stops both jobs, pauses the player and zeroes both counters.
 */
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
    val player: MutableState<ExoPlayer?>,
    val playing: MutableState<Boolean>
) : (Modifier, Composer, Int) -> Modifier {
    @Composable
    override fun invoke(ele: Modifier, composer: Composer, use: Int): Modifier {

        // Group keys and their start/end order must stay fixed, or remembered values shift between
        // slots on recomposition.
        composer.startReplaceableGroup(-1743365098)
        if (isTraceInProgress()) {
            traceEventStart(
                -1743365098,
                use,
                -1,
                "com.callaria.mingtongxue.utils.clickNoRipple.<anonymous> (ModifierUtils.kt:68)"
            )
        }

        // Last accepted click time, remembered across recompositions. It starts at 0, so the first
        // click passes whenever `time` is below the current epoch millis.
        composer.startReplaceableGroup(786849412)
        var mutableState = composer.rememberedValue()
        if (mutableState == Composer.Empty) {
            mutableState = mutableLongStateOf(0L)
            composer.updateRememberedValue(mutableState)
        }
        val mutableState2 = mutableState as MutableLongState
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(786849639)
        mutableState = composer.rememberedValue()
        if (mutableState == Composer.Empty) {
            mutableState = MutableInteractionSource()
            composer.updateRememberedValue(mutableState)
        }
        val mutableInteractionSource = mutableState as MutableInteractionSource
        composer.endReplaceableGroup()

        // A null indication removes the ripple. The remembered interaction source keeps one
        // instance across recompositions.
        val coordinator =
            ele.clickable(
                mutableInteractionSource,
                null,
                this.enabled,
                this.onClickLabel,
                this.role
            ) {
                // With time=500 and last=1000, a click at 1400 is dropped (900 < 1000) and one at
                // 1500 is accepted.
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks that arrive within `time` ms of the last accepted one
                if (currentTimeMillis - this.time >= mutableState2.longValue) {
                    mutableState2.longValue = currentTimeMillis
                    showScreenshot.value = false
                    // Null jobs or a null player are skipped, so a reset before playback starts is
                    // harmless.
                    progressJob.value?.cancel()
                    playerJob.value?.cancel()
                    player.value?.pause()
                    playing.value = false
                    progressTime.intValue = 0
                    playerTime.intValue = 0
                }
            }

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // Closes the outer group only after the trace ends, mirroring the start order.
        composer.endReplaceableGroup()
        return coordinator
    }
}
