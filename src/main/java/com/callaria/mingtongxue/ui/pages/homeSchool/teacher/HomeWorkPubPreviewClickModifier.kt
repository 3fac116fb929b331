/*
 * Builds a Modifier that makes a picture clickable without a ripple and sends each accepted click
 * to HomeWorkPubPreviewImageClick. It keeps the last accepted click time and an interaction source
 * in composer-remembered slots, so both persist across recompositions at this call site. Every
 * pass wraps them in a new handler holding the current time, viewModel and index, so the window
 * spans recompositions while the target picture follows the latest index.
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

// Click without ripple that opens the image preview, throttled by the last click time.
class HomeWorkPubPreviewClickModifier(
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
        // Each start call below has a matching end before return, and the trace markers are
        // emitted only while tracing is active.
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
        // Only the first composition finds Empty here and stores a new state; otherwise the
        // earlier one is reused.
        if (rememberedClickTime == Composer.Empty) {
            // The initial 0 means the first tap opens the preview once the clock is at least time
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
        // With indication null no ripple is drawn, and the same interaction source object is
        // passed on every pass.
        val result = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = HomeWorkPubPreviewImageClick(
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
