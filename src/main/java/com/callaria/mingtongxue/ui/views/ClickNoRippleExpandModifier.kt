/*
 * Makes a modifier clickable without any press indication, and each accepted tap sets expanded to
 * true through ExpandClickThrottle. The tap only opens the menu: closing is left to other code,
 * such as the rows in ChildListItems. Taps closer together than time milliseconds are ignored,
 * using a remembered last-click time that needs a composable context.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class ClickNoRippleExpandModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        p1: Modifier
    ): Modifier {
        // Starting at 0 means the first tap always opens the menu.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return p1.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ExpandClickThrottle(
                time = time,
                lastClickTime = lastClickTime,
                expanded = expanded
            )
        )
    }
}
