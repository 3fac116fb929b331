package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Click modifier with no ripple that ignores clicks within `time` ms of the last accepted one and
 * hides the tips.
 */
internal class TipsClickNoRipple(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val time: Long,
    val showTips: MutableState<Boolean>,
) : (Modifier, Composer, Int) -> Modifier {
    @Composable
    override fun invoke(ele: Modifier, composer: Composer, use: Int): Modifier {

        composer.startReplaceableGroup(-1743365098)
        if (isTraceInProgress()) {
            traceEventStart(
                -1743365098,
                use,
                -1,
                "com.callaria.mingtongxue.utils.clickNoRipple.<anonymous> (ModifierUtils.kt:68)"
            )
        }

        // Remembered last accepted time, starting at 0, so an early first click is accepted for
        // any `time` below current epoch millis.
        composer.startReplaceableGroup(786849412)
        var mutableState = composer.rememberedValue()
        if (mutableState == Composer.Empty) {
            mutableState = mutableLongStateOf(0L)
            composer.updateRememberedValue(mutableState)
        }
        val mutableState2 = mutableState as MutableLongState
        composer.endReplaceableGroup()
        // A separate group keeps the interaction source in its own slot, stable across
        // recompositions.
        composer.startReplaceableGroup(786849639)
        mutableState = composer.rememberedValue()
        if (mutableState == Composer.Empty) {
            mutableState = MutableInteractionSource()
            composer.updateRememberedValue(mutableState)
        }
        val mutableInteractionSource = mutableState as MutableInteractionSource
        composer.endReplaceableGroup()

        // Passing null indication is what suppresses the ripple.
        val coordinator =
            ele.clickable(
                mutableInteractionSource,
                null,
                this.enabled,
                this.onClickLabel,
                this.role
            ) {
                // With time=300 and last=2000, a click at 2200 is ignored (1900 < 2000) and one at
                // 2300 passes.
                var currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks that arrive within `time` ms of the last accepted one
                if (currentTimeMillis - this.time >= mutableState2.longValue) {
                    mutableState2.longValue = currentTimeMillis
                    // Repeated accepted clicks only set false again.
                    showTips.value = false
                }
            }

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        composer.endReplaceableGroup()
        return coordinator
    }
}
