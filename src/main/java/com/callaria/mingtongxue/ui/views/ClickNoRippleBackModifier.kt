/*
 * Adds a click handler to a modifier with no ripple or other press indication. Each tap passes
 * through BackClickThrottle, so onBackClick fires at most once per time milliseconds. Both
 * remembered values survive recomposition, so invoke must run in a composable context, such as a
 * composed block.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class ClickNoRippleBackModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        p1: Modifier
    ): Modifier {
        // The initial 0 always lets the first tap through, because the current time minus time is
        // far above zero.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return p1.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = BackClickThrottle(
                time = time,
                lastClickTime = lastClickTime,
                onBackClick = onBackClick
            )
        )
    }
}
