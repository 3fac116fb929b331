/*
 * Builds a clickable modifier with no ripple indication from the incoming Modifier. It remembers a
 * last-click timestamp and an interaction source across recompositions. It then hands the
 * timestamp, the configured time value and the focus manager to ClickNoRippleAction, which serves
 * as the click handler.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
    private val focusManager: FocusManager
) : Function3<Modifier, Composer, Int, Modifier> {
    @Composable
    override fun invoke(
        composable: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        // Starts at 0L and survives recomposition, so the click action can read the value left by
        // an earlier click.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return composable.clickable(
            interactionSource = interactionSource,
            indication = null, // no-ripple
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ClickNoRippleAction(
                time,
                lastClickTime,
                focusManager = focusManager
            )
        )
    }
}
