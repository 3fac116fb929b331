/*
 * Adds no-ripple click handling to a Modifier, with taps closer than `time` ms to the previously
 * accepted tap ignored by ClickNoRippleAction; it must be invoked from composable code.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onBackClicked: () -> Unit,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Remembered per composition, so the throttle window persists; at 0 the first click always
        // passes, and later clicks need currentTime minus time to reach this value.
        val lastClickTime = remember {
            mutableLongStateOf(0)
        }
        val interactionSource = remember { MutableInteractionSource() }
        return this.clickable(
            interactionSource = interactionSource,
            // This is called to remove ripple effect
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ClickNoRippleAction(time, lastClickTime, onBackClicked)
        )
    }
}
