/*
 * Returns a no-ripple click modifier that passes a tap on to onClicked only when time ms or more
 * have elapsed since the last tap it let through.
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

fun Modifier.socialNoticeDebouncedClick6(
    time: Long,
    onClicked: () -> Unit
): Modifier {
    return composed {
        // Begins at 0, so the first tap is let through; the state lives per composed instance.
        var lastClickTime by remember { mutableStateOf(0L) }
        return@composed this@socialNoticeDebouncedClick6.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // With time 1000 and a tap let through at 5000, a tap at 5999 is dropped and
                    // one at 6000 runs, since the check is >=.
                    lastClickTime = currentTimeMillis
                    onClicked.invoke()
                }
            }
        )
    }
}
