/*
 * Builds a ripple-free click modifier that runs onClicked only if at least time ms have passed
 * since the last accepted click, so bursts of taps fire once.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.socialNoticeDebouncedClick1(
    time: Long,
    onClicked: () -> Unit
): Modifier {
    return composed {
        // Starts at 0, so the first tap passes; each use of the modifier remembers its own value.
        var lastClickTime by remember { mutableStateOf(0L) }
        return@composed this@socialNoticeDebouncedClick1.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // The bound is inclusive: with time 500 and a tap accepted at 1000, a tap at
                    // 1500 passes, and dropped taps leave this unchanged.
                    lastClickTime = currentTimeMillis
                    onClicked.invoke()
                }
            }
        )
    }
}
