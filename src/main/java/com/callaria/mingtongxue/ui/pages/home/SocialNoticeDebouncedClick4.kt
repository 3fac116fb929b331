/*
 * Builds a click modifier with no ripple that calls onClicked at most once per time ms, measured
 * from the last click it accepted.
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

fun Modifier.socialNoticeDebouncedClick4(
    time: Long,
    onClicked: () -> Unit
): Modifier {
    return composed {
        // Zero at first, so the opening tap is accepted; remember keeps one value per composed
        // use.
        var lastClickTime by remember { mutableStateOf(0L) }
        return@composed this@socialNoticeDebouncedClick4.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // Example with time 300: accepted at 2000, a tap at 2200 gives 1900 and is
                    // dropped, one at 2300 gives 2000 and passes.
                    lastClickTime = currentTimeMillis
                    onClicked.invoke()
                }
            }
        )
    }
}
