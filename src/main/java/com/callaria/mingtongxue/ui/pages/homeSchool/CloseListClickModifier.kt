/*
 * Builds a composable modifier factory that makes an element clickable with no visual indication
 * and runs noticeAsk.closeList() on throttled clicks. The click timestamp and interaction source
 * are remembered per composition where the returned lambda is applied. Because lastClickTime
 * starts at 0, the first click passes whenever time is below the current clock.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.NoticeAsk

/** 收起列表 */
fun CloseListClickModifier(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    noticeAsk: NoticeAsk
): @Composable Modifier.() -> Modifier = {
    var lastClickTime by remember { mutableLongStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val currentTime = System.currentTimeMillis()
            // ignore clicks that come within `time` ms of the last accepted one
            if ((currentTime - time) >= lastClickTime) {
                // Only accepted clicks move the window, so rejected taps never extend it. With
                // time = 500 and a click accepted at 10_000, a tap at 10_300 gives 9_800 < 10_000
                // and is dropped, while a tap at 10_600 gives 10_100 and passes.
                lastClickTime = currentTime
                noticeAsk.closeList()
            }
        }
    )
}
