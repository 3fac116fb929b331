/*
 * Wraps clickable without a ripple so that onDetailClicked runs only when at least time ms have
 * passed since the last accepted click, so quick double taps open the detail once.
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

fun Modifier.socialNoticeDebouncedDetailClick2(
    time: Long,
    onDetailClicked: () -> Unit
): Modifier {
    return composed {
        // Starts at 0, so the first tap is accepted; each composed use keeps its own value.
        var lastClickTime by remember { mutableStateOf(0L) }
        return@composed this@socialNoticeDebouncedDetailClick2.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // Dropped taps do not touch this, so a tap at exactly time ms after the last
                    // accepted one runs, for example 400 with time 400.
                    lastClickTime = currentTimeMillis
                    onDetailClicked.invoke()
                }
            }
        )
    }
}
