/*
 * Makes a modifier clickable without ripple, ignoring taps within time ms of the last accepted one
 * and passing hot to onClicked.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

internal fun Modifier.clickNoRipple(
    time: Long,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClicked: (text: String) -> Unit,
    hot: String) : Modifier = composed {
    // Kept across recomposition; starting at 0 means the first tap passes once the clock reaches
    // time.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    // With time 500, taps at 2000 and 2400 ms give one callback, since 1900 < 2000.
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = {
            // Ignores clicks that come within [time] ms of the previous one
            val currentTime = System.currentTimeMillis()
            if (currentTime - time >= lastClickTime.longValue) {
                lastClickTime.longValue = currentTime
                // Always the same string fixed when the modifier was built.
                onClicked(hot)
            }
        },
        role = role
    )
}
