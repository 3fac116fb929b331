/*
 * Makes an element clickable with no indication, throttling taps and animating a pager to a fixed
 * page on each accepted tap. The last accepted time lives in remembered state for each composed
 * use and starts at 0, so the first tap passes. The scroll launches in the caller's scope because
 * the click callback cannot suspend.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click without ripple that ignores clicks arriving within [time] ms of the last accepted one
 * and scrolls [pagerState] to [index].
 */
fun Modifier.clickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    index: Int
): Modifier = composed {
    var lastClickTime by remember { mutableStateOf(0L) }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role
    ) {
        val currentTime = System.currentTimeMillis()
        // With time 500 and the last accepted tap at 1000, a tap at 1300 is dropped and one at
        // 1500 is accepted.
        if (currentTime - time >= lastClickTime) {
            lastClickTime = currentTime
            coroutineScope.launch {
                pagerState.animateScrollToPage(index)
            }
        }
    }
}
