/*
 * Builds a composable modifier factory that makes an element clickable with no indication and asks
 * the view model for more replies to noticeAsk. Clicks are throttled by the same remembered
 * timestamp scheme as CloseListClickModifier, and the first click passes because lastClickTime
 * starts at 0.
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
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

/** 加载更多评论回复 */
fun LoadMoreClickModifier(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    viewModel: StudentNoticeDetailViewModel,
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
                // Saving the time only on acceptance fixes the window to the last real request.
                // With time = 1000 and an accepted click at 5_000, a tap at 5_800 (4_800 < 5_000)
                // is ignored, and one at 6_000 (exactly 5_000) is accepted.
                lastClickTime = currentTime
                // Several taps within one window produce a single loadAskReplyMore call for this
                // ask.
                viewModel.loadAskReplyMore(noticeAsk)
            }
        }
    )
}
