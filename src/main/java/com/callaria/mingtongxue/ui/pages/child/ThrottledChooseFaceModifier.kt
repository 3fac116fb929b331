package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * A custom modifier that prevents rapid clicks on the "Choose Face" button in StudentInfoView.
 * The click has no ripple indication.
 *
 * @param enabled Whether the button is enabled
 * @param onClickLabel The label for accessibility
 * @param role The role for accessibility
 * @param onChooseFaceClicked The callback to execute when the button is clicked
 * @param interval The minimum time interval between clicks in milliseconds
 */
fun Modifier.throttledChooseFaceModifier(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onChooseFaceClicked: () -> Unit,
    interval: Long,
): Modifier = composed {
    // Starting at 0 lets the first click pass.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Remembered so clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    
    // Rebuilt on each composition with the latest interval and callback. Throttling still holds
    // because lastClickTime is the remembered state that every instance shares.
    val clickHandler = ThrottledChooseFaceClick(interval, lastClickTime, onChooseFaceClicked)
    
    this.clickable(
        interactionSource = interactionSource,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { clickHandler.onClick() },
        indication = null
    )
}
