/*
 * Builds a Modifier that makes an element clickable with no ripple and sends each accepted click
 * to HomeWorkPubDeletePicClick. Inside composer groups it keeps two values across recompositions:
 * the last accepted click time, starting at 0, and an interaction source. Because both are
 * remembered at this call site, the throttle window survives recomposition. Each pass still builds
 * a fresh handler that carries the current time, viewModel and index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

// Click without ripple that deletes the picture, throttled by the last click time.
class HomeWorkPubDeletePicClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: HomeWorkSendViewModel,
    private val index: Int
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The group opened here is closed just before returning, and the trace markers are paired
        // the same way; start and end calls must balance or the composition goes out of step.
        composer.startReplaceableGroup(-1743365098)
        if (isTraceInProgress()) {
            traceEventStart(
                -1743365098,
                changed,
                -1,
                "com.callaria.mingtongxue.utils.clickNoRipple.<anonymous> (ModifierUtils.kt:68)"
            )
        }
        composer.startReplaceableGroup(786849412)
        var rememberedClickTime = composer.rememberedValue()
        // Empty means nothing is stored yet, which is true only on the first composition; later
        // passes reuse the same state object.
        if (rememberedClickTime == Composer.Empty) {
            // A start of 0 lets the first click through as soon as the clock is at least time
            // milliseconds past 0.
            rememberedClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedClickTime)
        }
        val lastClickTime = rememberedClickTime as MutableLongState
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(786849639)
        var rememberedSource = composer.rememberedValue()
        if (rememberedSource == Composer.Empty) {
            rememberedSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedSource)
        }
        val interactionSource = rememberedSource as MutableInteractionSource
        composer.endReplaceableGroup()
        // Passing indication null drops the ripple, and the remembered interaction source is the
        // same object on every pass.
        val result = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = HomeWorkPubDeletePicClick(
                time = time,
                lastClickTime = lastClickTime,
                viewModel = viewModel,
                index = index
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
