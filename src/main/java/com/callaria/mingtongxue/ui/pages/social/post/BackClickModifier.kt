/*
 * Turns a back-click callback into a Compose modifier that drops repeat taps and shows no ripple.
 * invoke remembers the last accepted click time and an interaction source, then passes them to
 * BackClickThrottle as the clickable's onClick.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * 防抖设置
 */
internal class BackClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered, so the throttle window survives recomposition even though a new
        // BackClickThrottle is built each time. The starting value of 0 lets the first tap
        // through.
        val lastClickTime = remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null, enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = BackClickThrottle(time, lastClickTime, onBackClick)
        )
    }
}
