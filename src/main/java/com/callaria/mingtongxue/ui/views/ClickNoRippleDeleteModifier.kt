/*
 * Builds a clickable modifier with no ripple whose clicks pass through DebouncedDeletePicClick, so
 * onDeletePicClick fires at most once per time milliseconds. invoke must be called during
 * composition because it remembers its click state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ClickNoRippleDeleteModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onDeletePicClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the debounce window survives recomposition, even though each recomposition
        // builds a new DebouncedDeletePicClick around it; starting at 0 lets the first click
        // through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = DebouncedDeletePicClick(time, lastClickTime, onDeletePicClick),
        )
    }
}
