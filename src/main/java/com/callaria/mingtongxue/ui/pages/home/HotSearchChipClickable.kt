/*
 * Wraps a modifier in a ripple-free click handler that passes the hot-search text to onClicked. It
 * drops any click that comes less than time milliseconds after the last accepted one. invoke must
 * run inside composition, because it remembers the timestamp and the interaction source there.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class HotSearchChipClickable(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onClicked: (hot: String) -> Unit,
    private val hot: String,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val lastClickTimeSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = lastClickTimeSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                val nowTime = System.currentTimeMillis()
                if ((nowTime - time) >= lastClickTime.longValue) {
                    // Only accepted clicks update the timestamp. With time 500 and an accepted
                    // click at 10,000 ms, a click at 10,300 is dropped (9,800 < 10,000), and one
                    // at 10,500 passes.
                    lastClickTime.longValue = nowTime
                    onClicked(hot)
                }
            }
        )
    }
}
