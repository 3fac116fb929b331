/*
 * Builds the lazy-list content of a teacher's notice detail page. It implements a function on
 * LazyListScope, so an instance can be passed wherever list content is expected. It adds three
 * fixed items: the notice, its read status and the hot-ask entry. After them it adds one
 * TeacherContentPageRepliesItem when there are no replies, or one row per reply. Download and ask
 * clicks are passed back through the two constructor lambdas.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

private class TeacherContentListContent(
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val onShowAskDownloadClick: (FileInfo) -> Unit,
    private val onShowAskClicked: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in call order, which fixes their order on screen. This runs again whenever
     * the enclosing list recomposes, so it reads the view model's current replies each time.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            TeacherNoticeItem(viewModel, onShowAskDownloadClick).Content(this)
        }
        scope.item {
            ReadItem(viewModel).Content(this)
        }
        scope.item {
            TeacherContentPageHotAskItem(viewModel) { onShowAskClicked() }(this)
        }
        // With no replies the list gets a single fixed item and no reply headers.
        if (viewModel.replies.isEmpty()) {
            scope.item {
                TeacherContentPageRepliesItem(viewModel)(this)
            }
        } else {
            // Keys must be unique within a lazy list, and Compose rejects duplicate keys. Two
            // replies with the same id would therefore fail here.
            scope.itemsIndexed(
                items = viewModel.replies,
                key = { _, reply -> reply.id },
                itemContent = { index, reply ->
                    Column(
                        modifier = Modifier.background(MingTheme.colors.backgroundLight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The header block sits inside the first reply's row. It scrolls with that
                        // row and appears only when at least one reply exists.
                        if (index == 0) {
                            Row(
                                modifier = Modifier.padding(12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                MingText(
                                    text = "未回复(${viewModel.detailData.unReplyCount})",
                                    color = MingTheme.colors.textPrimary,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // The weighted spacer takes the leftover width, pushing the remind
                                // text to the row's end.
                                Spacer(modifier = Modifier.weight(1f))
                                // The remind action is hidden when unReplyList is null or empty,
                                // even if unReplyCount is non-zero.
                                if (!viewModel.detailData.unReplyList.isNullOrEmpty()) {
                                    MingText(
                                        // Clicks closer than 500 ms to the previous one are ignored
                                        modifier = Modifier.composed {
                                            // The click time is remembered per composed modifier
                                            // and starts at 0, so the first click always passes.
                                            // For clicks at 1000, 1300 and 1600 ms, the first
                                            // fires (1000 − 0 ≥ 500) and the second is dropped
                                            // (300). The third fires because 600 ms have passed
                                            // since the last accepted click; dropped clicks don't
                                            // reset the timer.
                                            var lastClickTime by remember { mutableStateOf(0L) }
                                            Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                                                val now = System.currentTimeMillis()
                                                if (now - lastClickTime >= 500L) {
                                                    lastClickTime = now
                                                    viewModel.sendRemindReply()
                                                }
                                            }
                                        },
                                        text = "提醒回复",
                                        color = if (viewModel.canRemindReply) {
                                            // Only the text colour depends on canRemindReply.
                                            MingTheme.colors.teacherBlue
                                        } else {
                                            MingTheme.colors.textSecondary
                                        },
                                        fontSize = 14.sp
                                    )
                                }
                            }
                            Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                            MingText(
                                text = "已回复(${viewModel.detailData.replyCount})",
                                modifier = Modifier.padding(12.dp),
                                color = MingTheme.colors.textPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        // Every row, including the first, ends with its ReplyItem below any
                        // header.
                        ReplyItem(reply, viewModel, onShowAskDownloadClick)
                    }
                }
            )
        }
    }
}
