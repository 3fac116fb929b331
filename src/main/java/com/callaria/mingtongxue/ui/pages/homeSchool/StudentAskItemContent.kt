package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提问交流区的小标题
 */
fun LazyListScope.studentAsks(viewModel: StudentNoticeDetailViewModel, scope: CoroutineScope,requester: FocusRequester) {
    // Header and empty placeholder share one lazy item, so the placeholder only appears directly
    // under the header when there are no asks.
    item {
        Row(
            modifier = Modifier.padding(top = 12.dp).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText(
                text = "提问交流区(${viewModel.detailData.askCount})",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MingTheme.colors.textPrimary
            )
            // Pushes the ask link to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                text = "去提问", fontSize = 14.sp, color = MingTheme.colors.primary,
                modifier = Modifier.composed {
                    // ignore repeated clicks within 500 ms
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                        val now = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first tap always passes. With taps at
                        // 1000, 1300 and 1600 ms, the 1300 tap is dropped and the 1600 tap passes,
                        // since only accepted taps reset the time.
                        if (now - lastClickTime >= 500L) {
                            lastClickTime = now
                            // Clear every selection so no earlier ask or reply choice carries into
                            // this new ask.
                            viewModel.isChooseAsk = false
                            viewModel.isChooseReply = false
                            viewModel.isChooseReplyReply = false
                            viewModel.onOpenAskInput(emptyList(),true)
                            scope.launch {
                                // Waits for the input opened above to be composed before focus is
                                // requested.
                                delay(300L)
                                requester.requestFocus()
                            }
                        }
                    }
                }
            )
        }

        if (viewModel.asks.isEmpty()) {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                title = "对通知有疑问可向老师提问，提问所有家长可见",
                onClick = { viewModel.onOpenAskInput(emptyList(), true) }
            )
        }
    }
}
