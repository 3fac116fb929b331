/*
 * Builds a clickable modifier with no ripple indication. Each accepted tap clears focus and hides
 * the phone input. Taps that come less than `time` milliseconds after the last accepted one are
 * ignored.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.Role

class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val focusManager: FocusManager,
    private val showPhoneInput: MutableState<Boolean>
) {
    @Composable
    fun clickNoRipple(modifier: Modifier): Modifier {
        // The value is remembered at this call site, so the last accepted time survives
        // recomposition. Because it starts at 0, the first tap goes through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // A remembered source means each recomposition reuses the same instance instead of
        // creating a new one.
        val clickNoRippleInteractionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = clickNoRippleInteractionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                val current = System.currentTimeMillis()
                if (current - time >= lastClickTime.longValue) {
                    // Example: with time 500 and a last accepted tap at 1000, a tap at 1400 is
                    // dropped (1400 − 500 = 900, below 1000). A tap at 1500 is accepted (1000 is
                    // not below 1000) and becomes the new reference.
                    lastClickTime.longValue = current
                    focusManager.clearFocus()
                    showPhoneInput.value = false
                }
            },
        )
    }
}
