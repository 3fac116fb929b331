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
 * 
 * Features:
 * - Prevents rapid successive clicks within a configurable time interval
 * - No ripple indication on click
 * - Uses Compose states to manage click time tracking
 * 
 * @param enabled Whether the button should be clickable
 * @param onClickLabel The accessibility label for the click action
 * @param role The semantic role of the clickable element
 * @param onChooseFaceClicked The callback to execute when the click is valid
 * @param interval The minimum time interval in milliseconds between consecutive clicks
 */
fun Modifier.throttledChooseFaceModifierAlt(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onChooseFaceClicked: () -> Unit,
    interval: Long,
): Modifier = composed {
    // Starting at 0 lets the first click through. With interval 300, the next accepted click comes
    // at least 300 ms later.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    
    // A new handler per composition is fine because the throttle lives in lastClickTime, which
    // remember keeps across recompositions. The handler picks up the current interval and
    // callback.
    val clickHandler = ThrottledChooseFaceClickAlt(interval, lastClickTime, onChooseFaceClicked)
    
    this.clickable(
        interactionSource = interactionSource,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { clickHandler.onClick() },
        indication = null
    )
}
