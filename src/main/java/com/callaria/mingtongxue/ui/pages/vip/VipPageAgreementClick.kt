package com.callaria.mingtongxue.ui.pages.vip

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

import com.callaria.mingtongxue.viewmodel.VipViewModel

class VipPageAgreementClick(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: VipViewModel,
    private val index: Int,
) : (Modifier, Composer, Int) -> Modifier {

    /**
     * Returns `modifier` with a ripple-free clickable that throttles clicks through VipPriceClick.
     * Every startReplaceableGroup must be matched by endReplaceableGroup in the same order. The
     * group keys must stay constant, or the remembered values no longer line up between
     * recompositions and are recreated.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1743365098)
        // The trace start and end are both guarded by the same check, so they always come in
        // pairs.
        if (isTraceInProgress()) {
            traceEventStart(
                -1743365098,
                changed,
                -1,
                "com.callaria.mingtongxue.utils.clickNoRipple.<anonymous> (ModifierUtils.kt:68)",
            )
        }
        composer.startReplaceableGroup(786849412)
        // Remembered, so the last accepted click time survives recomposition. The throttle window
        // keeps working across redraws.
        var lastClickTime = composer.rememberedValue()
        if (lastClickTime == Composer.Empty) {
            lastClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(lastClickTime)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(786849639)
        var interactionSource = composer.rememberedValue()
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        // The casts hold because each remembered slot is only ever filled with that type above.
        // indication = null removes the ripple.
        val modifier2 = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = VipPriceClick(time, lastClickTime as MutableLongState, viewModel, index),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return modifier2
    }
}
