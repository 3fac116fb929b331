package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.a_2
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
import com.huawei.hms.hatool.r1_2
import kotlinx.coroutines.Job

/**
 * Composed modifier that binds a StopPlayingClick to the clickable, with no press indication. The
 * last-click timestamp is remembered across recompositions.
 */
class StopPlayingModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val playerJob: MutableState<Job?>,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState,
    private val player: MutableState<Player?>,
    private val playing: MutableState<Boolean>,
    private val audioRecorded: MutableState<Boolean>,
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        if (r1_2.x(modifier, "\$this\$composed", composer, -1743365098)) {
            traceEventStart(
                -1743365098,
                changed, -1,
                "com.callaria.mingtongxue.utils.clickNoRipple.<anonymous> (ModifierUtils.kt:68)"
            )
        }

        composer.startReplaceableGroup(786849412)
        // The timestamp is kept in the composition so repeated recompositions share one debounce
        // clock. It starts at 0, so the first click is accepted.
        var rememberedLastClickTime = composer.rememberedValue()
        val companion = Composer.Companion
        if (rememberedLastClickTime == companion.Empty) {
            rememberedLastClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedLastClickTime)
        }
        // This cast is valid because only a MutableLongState is ever written to this slot.
        val lastClickTime = rememberedLastClickTime as MutableLongState
        var rememberedInteractionSource = a_2.j(composer, 786849639)
        if (rememberedInteractionSource == companion.Empty) {
            rememberedInteractionSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedInteractionSource)
        }
        val interactionSource = rememberedInteractionSource as MutableInteractionSource
        composer.endReplaceableGroup()
        // A null indication removes the ripple. The remembered interaction source stays the same
        // across recompositions.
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
        // The trace is closed only if tracing is active, which mirrors the guarded start.
        if (isTraceInProgress()) {
            traceEventEnd()
        }

        composer.endReplaceableGroup()
        return clickableModifier
    }
}
