/*
 * Wraps clickable so that onClicked runs only when at least time ms separate this tap from the
 * previously accepted one, and no ripple is drawn.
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

fun Modifier.socialNoticeDebouncedClick5(
    time: Long,
    onClicked: () -> Unit
): Modifier {
    return composed {
        var lastClickTime by remember { mutableStateOf(0L) }
        // indication is null, so pressing shows no ripple; the remembered interaction source stays
        // the same across recompositions.
        return@composed this@socialNoticeDebouncedClick5.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // Only accepted taps move lastClickTime forward, so a steady stream of fast
                    // taps still lets one through every time ms.
                    lastClickTime = currentTimeMillis
                    onClicked.invoke()
                }
            }
        )
    }
}
