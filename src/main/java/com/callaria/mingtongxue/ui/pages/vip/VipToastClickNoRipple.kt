/*
 * Builds a ripple-free clickable modifier that throttles taps and shows a fixed toast for each
 * accepted tap. Because invoke is composable, the remembered timestamp and interaction source
 * belong to its call site. The timestamp is updated before the toast is shown.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.utils.showToast

class VipToastClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starting at 0 lets the first tap through; after a tap accepted at 2000 with time = 300,
        // the next tap must come at 2300 or later.
        val mutableLongState = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        val clickable: Modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            // Ignores clicks that come within [time] ms of the previous accepted one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - time >= mutableLongState.longValue) {
                mutableLongState.longValue = currentTimeMillis
                showToast("会员服务协议")
            }
        }
        return clickable
    }
}
