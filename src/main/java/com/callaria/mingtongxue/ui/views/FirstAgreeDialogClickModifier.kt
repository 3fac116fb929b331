/*
 * Wraps a Modifier in a clickable with no press indication whose clicks pass through
 * FirstAgreeDialogThrottledAgree, so onAgree runs at most once per time-millisecond window.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class FirstAgreeDialogClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onAgree: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the window holds across recompositions; the initial 0 lets the first click
        // through, and with time 500 a click exactly 500 ms after the last accepted one is
        // accepted again.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = FirstAgreeDialogThrottledAgree(
                time = time,
                lastClickTime = lastClickTime,
                onAgree = onAgree,
            ),
        )
    }
}
