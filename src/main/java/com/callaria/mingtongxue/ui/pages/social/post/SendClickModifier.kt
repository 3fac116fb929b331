/*
 * Wraps a send-click callback as a Compose modifier with no ripple. invoke remembers the last
 * accepted click time and an interaction source across recompositions. It then hands both to
 * SendClickThrottle, which becomes the clickable's onClick.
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
internal class SendClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onSendClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Kept in remembered state because SendClickThrottle is rebuilt on every recomposition.
        // The starting value of 0 means the first tap is accepted.
        val lastClickTime = remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null, enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = SendClickThrottle(time, lastClickTime, onSendClick)
        )
    }
}
