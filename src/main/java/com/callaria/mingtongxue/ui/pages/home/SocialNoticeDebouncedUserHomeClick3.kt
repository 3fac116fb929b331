/*
 * Makes a ripple-free click modifier that calls onGoUserHomeClicked only when time ms or more have
 * gone by since the last accepted click, so fast repeated taps open the user home once.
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

fun Modifier.socialNoticeDebouncedUserHomeClick3(
    time: Long,
    onGoUserHomeClicked: () -> Unit
): Modifier {
    return composed {
        // 0 at first, so the opening tap is accepted; remember gives each composed use its own
        // copy.
        var lastClickTime by remember { mutableStateOf(0L) }
        return@composed this@socialNoticeDebouncedUserHomeClick3.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                // Ignore clicks that come within `time` ms of the last accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - time) >= lastClickTime) {
                    // Example with time 600: accepted at 3000, a tap at 3500 gives 2900 and is
                    // dropped, a tap at 3600 gives 3000 and is accepted.
                    lastClickTime = currentTimeMillis
                    onGoUserHomeClicked.invoke()
                }
            }
        )
    }
}
