/*
 * Makes an element clickable with no ripple or other indication, and throttles taps: a tap counts
 * only when at least time milliseconds have passed since the last accepted one, and then it shows
 * a toast. The state sits inside composed, so each element using the modifier keeps its own
 * last-click time.
 */
package com.callaria.mingtongxue.ui.pages.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.utils.showToast

@SuppressLint("UnnecessaryComposedModifier")
@Composable
inline fun Modifier.clickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
) = composed {
    // Starts at 0, so the first tap passes. With time 500 and a last tap at 1000, a tap at 1400 is
    // dropped and one at 1500 is kept.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - time >= lastClickTime) {
                // 如果距上次点击的时间超过阈值，则更新最后一次点击时间并提示支付
                lastClickTime = currentClickTime
                showToast("支付")
            }
        }
    )
}
