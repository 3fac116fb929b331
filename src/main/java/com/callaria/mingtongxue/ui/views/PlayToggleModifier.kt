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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Composed modifier that attaches a PlayToggleClick with no press indication. The debounce
 * timestamp and the interaction source are kept across recompositions.
 */
class PlayToggleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val playing: MutableState<Boolean>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<Player?>,
    private val fileName: String,
    private val scope: CoroutineScope,
    private val progressTime: MutableIntState,
    private val playerTime: MutableIntState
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
        // The timestamp is stored in the composition slot so it survives recomposition. Creating a
        // new state on every pass would reset it to 0, and the debounce would never drop anything.
        var rememberedLastClickTime = composer.rememberedValue()
        val companion = Composer.Companion
        if (rememberedLastClickTime == companion.Empty) {
            rememberedLastClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedLastClickTime)
        }
        // This cast holds because this slot only ever holds the MutableLongState created just
        // above.
        val lastClickTime = rememberedLastClickTime as MutableLongState
        var rememberedInteractionSource = a_2.j(composer, 786849639)
        if (rememberedInteractionSource == companion.Empty) {
            rememberedInteractionSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedInteractionSource)
        }
        // The interaction source is remembered so press state is not lost when this modifier
        // recomposes.
        val interactionSource = rememberedInteractionSource as MutableInteractionSource
        composer.endReplaceableGroup()
        // Indication is null, so a press shows no ripple. The other arguments are forwarded
        // unchanged, and a click runs only when enabled is true.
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
        // The trace is ended only when one is running, which pairs with the conditional start
        // above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }

        composer.endReplaceableGroup()
        return clickableModifier
    }
}
