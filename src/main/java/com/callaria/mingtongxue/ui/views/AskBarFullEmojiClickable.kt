/*
 * Wraps a modifier in a click handler with no visual indication that calls onEmojiClick at most
 * once per time-ms window. The last accepted click time is remembered in composition rather than
 * held by the class, so it survives recompositions at the call site.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class AskBarFullEmojiClickable(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onEmojiClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0, so the first click passes for any current clock value.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val indicationSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = indicationSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                // Ignore clicks that come within [time] ms of the last accepted one
                val currentTime = System.currentTimeMillis()
                if (currentTime - time >= lastClickTime.longValue) {
                    // With time 500 and the last accepted click at 1000, a click at 1300 gives
                    // 800, which is below 1000, so it is dropped. A click at 1500 gives 1000 and
                    // is accepted.
                    lastClickTime.longValue = currentTime
                    onEmojiClick()
                }
            },
        )
    }
}
