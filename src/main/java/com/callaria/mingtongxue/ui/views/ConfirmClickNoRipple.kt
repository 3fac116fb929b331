/*
 * Click modifier with no press indication whose taps go through a debounced
 * ConfirmQuickInputAction writing into contentTextField; composed gives each use site its own
 * remembered lastClickTime and interaction source.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue

fun Modifier.confirmClickNoRipple(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    contentTextField: MutableState<TextFieldValue>,
) = composed {
    // Starts at 0, so the first tap passes whenever the clock reading is at least time; remember
    // keeps the value across recompositions, so the action rebuilt on each composition still sees
    // earlier taps.
    val lastClickTime = remember { mutableLongStateOf(0) }

    val intersource =
        remember {
            MutableInteractionSource()
        }

    // indication is null, so no ripple is drawn; the remembered interaction source is still passed
    // in.
    clickable(
        interactionSource = intersource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick =
            ConfirmQuickInputAction(
                time,
                lastClickTime,
                contentTextField,
            ),
    )
}
