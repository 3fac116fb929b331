package com.callaria.mingtongxue.ui.views

import android.graphics.Bitmap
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
 * Composed modifier that attaches a CancelClearClick without press indication. It holds the
 * largest set of state references, and all of them are passed straight through to the handler.
 */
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
    private val player: MutableState<Player?>,
    private val playing: MutableState<Boolean>,
    private val contentField: MutableState<String>,
    private val audioRecorded: MutableState<Boolean>,
    private val screenshot: MutableState<Bitmap?>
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
        // Remembered so the debounce timestamp outlives recomposition. A state created fresh on
        // each pass would start at 0 every time and let rapid repeat clicks through.
        var rememberedLastClickTime = composer.rememberedValue()
        val companion = Composer.Companion
        if (rememberedLastClickTime == companion.Empty) {
            rememberedLastClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedLastClickTime)
        }
        // The slot filled above only ever holds a MutableLongState, so this cast cannot fail.
        val lastClickTime = rememberedLastClickTime as MutableLongState
        var rememberedInteractionSource = a_2.j(composer, 786849639)
        if (rememberedInteractionSource == companion.Empty) {
            rememberedInteractionSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedInteractionSource)
        }
        val interactionSource = rememberedInteractionSource as MutableInteractionSource
        composer.endReplaceableGroup()
        // Indication is null, so presses show no ripple. The constructor order here must match
        // CancelClearClick, because several neighbouring parameters share types and a swap would
        // not be caught at compile time.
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
        // The trace is ended only while tracing is in progress, which balances the guarded start.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return clickableModifier
    }
}
