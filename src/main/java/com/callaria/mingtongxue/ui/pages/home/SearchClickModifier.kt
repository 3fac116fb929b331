/*
 * Wraps a Modifier in a throttled click handler with no ripple that calls onGoSearchClicked.
 * Clicks within time milliseconds of the last accepted one are dropped, using a timestamp held in
 * remembered Compose state.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class SearchClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onGoSearchClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Lives in the composition, so each place invoke is called keeps its own timestamp, which
        // starts at 0 so the first click passes.
        val lastClickTime = remember { mutableLongStateOf(0) }
        // Remembered so that clickable receives the same source on every recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        ) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks arriving within `time` ms of the last accepted one
            if (currentTime - time < lastClickTime.longValue) return@clickable
            // Set before the callback runs, so a callback that throws still counts this click
            // toward the window.
            lastClickTime.longValue = currentTime
            onGoSearchClicked()
        }
    }
}
