/*
 * Wraps a modifier in a clickable with no visual indication and routes taps through
 * DebouncedOpenPicClick. Taps within time milliseconds of the last accepted one are dropped.
 * invoke must run inside composition.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onOpenPicClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Each recomposition creates a fresh DebouncedOpenPicClick, but all of them share this
        // remembered timestamp, so debouncing holds across recompositions.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = DebouncedOpenPicClick(time, lastClickTime, onOpenPicClick),
        )
    }
}
