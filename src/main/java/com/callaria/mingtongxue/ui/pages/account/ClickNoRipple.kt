/*
 * Makes an element clickable without a ripple, flipping the shared showContent flag on each
 * accepted click and dropping clicks that come within time ms of the last accepted one; invoke
 * must run in composition because it remembers its state.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val showContent: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0, so the first click passes for any time below the current epoch millis.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                // Ignore clicks that arrive within `time` ms of the last accepted one
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.longValue >= time) {
                    // Only accepted clicks move the window: with time 500, clicks at 1000, 1300
                    // and 1500 are accepted, ignored and accepted.
                    lastClickTime.longValue = currentTime
                    showContent.value = !showContent.value
                }
            },
        )
    }
}
