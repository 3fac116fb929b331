/*
 * Produces a clickable modifier with no visual indication, whose clicks pass through
 * ClickDebounceAction. The last accepted click time and the interaction source are remembered at
 * each call site, so the debounce window survives recomposition.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class NoRippleClickable(private val enabled: Boolean, private val onClickLabel: String?, private val role: Role?, private val time: Long, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starting at 0 lets the first click through once the current time is at least time.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,  // 控制点击是否启用
            onClickLabel = onClickLabel,  // 可选的无障碍标签
            role = role,  // 角色指定
            onClick = ClickDebounceAction(time,lastClickTime, onDismiss)
        )
    }
}
