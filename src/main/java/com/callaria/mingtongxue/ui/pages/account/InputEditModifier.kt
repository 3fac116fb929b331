/*
 * Builds a ripple-free clickable for an input field's clear action, using an InputEditClick that
 * shares a lastClickTime remembered here. A tap within time ms of the last accepted one is
 * ignored, and an accepted tap empties the field through onValueChanged.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class InputEditModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onValueChanged: (String) -> Unit,
) {
    @Composable
    fun (Modifier).invoke(): Modifier {
        // This is kept across recompositions, even though a new InputEditClick is created each
        // time this runs.
        val lastClickTime = remember {
            mutableLongStateOf(0L)
        }
        val interactionSource = remember { MutableInteractionSource() }

        return clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = InputEditClick(time, lastClickTime, onValueChanged)
        )
    }
}
