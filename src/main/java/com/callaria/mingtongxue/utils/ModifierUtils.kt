package com.callaria.mingtongxue.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Click without ripple that drops repeats: a click runs only if at least time ms passed since the
 * last accepted one. With time 500, clicks at 1000, 1400 and 1500 ms run, skip, run.
 */
@Composable
inline fun Modifier.clickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long = 500,
    crossinline onBackClick: () -> Unit,
): Modifier = composed {
    var lastTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null, // do not show a ripple
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            // ignore clicks that come less than [time] ms after the last accepted one
            val currentTime = System.currentTimeMillis()
            if (currentTime - time >= lastTime) {
                // Only accepted clicks move the window, so ignored taps never extend it.
                lastTime = currentTime
                onBackClick()
            }
        },
    )
}
