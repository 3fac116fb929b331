/*
 * Builds a modifier that makes an element clickable with no ripple. Each accepted click only
 * clears focus, and clicks that arrive within intervalMillis of the last accepted one are dropped.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.Role

/**
 * 无波纹可点击修饰符
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.focusClickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    intervalMillis: Long,
    focusManager: FocusManager
): Modifier = composed {
    // Remembered inside composed, so each element using the modifier keeps its own timestamp
    // across recompositions; starting at 0 lets the very first click through.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,            // 无波纹
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {                 // 防止重复点击
            val now = System.currentTimeMillis()
            if (now - intervalMillis >= lastClickTime.longValue) {
                // With intervalMillis 500 and a last accepted click at 1000, a click at 1400 fails
                // the check and is ignored, while one at 1500 passes and becomes the new reference
                // time.
                lastClickTime.longValue = now
                focusManager.clearFocus()
            }
        }
    )
}
