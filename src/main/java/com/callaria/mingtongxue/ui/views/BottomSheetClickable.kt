/*
 * Produces a click modifier with no indication that calls onHide and drops repeat clicks that
 * arrive too soon after the last accepted one. The wrapper holds only configuration, while the
 * last accepted time is remembered in composition. That time starts at 0, so the first click gets
 * through.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class BottomSheetClickable(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onHide: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val indicationSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = indicationSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                // Ignore clicks that come within [time] ms of the last accepted one
                val currentTime = System.currentTimeMillis()
                if (currentTime - time >= lastClickTime.longValue) {
                    // The time is recorded before onHide runs. With time 300 and an accepted click
                    // at 2000, the next click passes only from 2300 on.
                    lastClickTime.longValue = currentTime
                    onHide()
                }
            },
        )
    }
}
