/*
 * Draws the unreplied and replied headers as one lazy-list item, reading counts and lists from
 * HomeSchoolNoticeDetailViewModel on each composition. When unReplyList has entries, a remind
 * action calls sendRemindReply behind a 500 ms tap throttle. Below a divider, an empty placeholder
 * that calls loadData appears when replies is empty.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

/**
 * Holds only the view model; every value shown is read from it during invoke.
 */
internal class TeacherContentPageRepliesItem (
    private val viewModel: HomeSchoolNoticeDetailViewModel
){

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The count comes from detailData.unReplyCount, read separately from unReplyList,
                // so it is not derived from the list's size.
                MingText(
                    text = "未回复(${viewModel.detailData.unReplyCount})",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.weight(1f))
                // unReplyList is nullable; the == true comparison treats null the same as empty,
                // so no remind action is drawn.
                if ((viewModel.detailData.unReplyList?.isNotEmpty()) == true) {
                    MingText(
                        text = "提醒回复",
                        modifier = Modifier.composed {
                            // composed gives each use of this modifier its own remembered
                            // lastClickTime; starting at 0 means the first tap always passes the
                            // check.
                            var lastClickTime by remember { mutableLongStateOf(0L) }
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = true,
                                onClickLabel = null,
                                role = null
                            ) {
                                // Ignore clicks within 500 ms of the last accepted one
                                val currentTimeMillis = System.currentTimeMillis()
                                // For example, if the last tap was accepted at 10,000 ms, a tap at
                                // 10,400 gives 9,900, which is below 10,000, so it is dropped; a
                                // tap at 10,500 gives 10,000 and is accepted.
                                if (currentTimeMillis - 500L >= lastClickTime) {
                                    // The time is stored only on accepted taps, so rapid repeated
                                    // taps do not keep extending the lockout.
                                    lastClickTime = currentTimeMillis
                                    viewModel.sendRemindReply()
                                }
                            }
                        },
                        color = if (viewModel.canRemindReply) MingTheme.colors.teacherBlue else MingTheme.colors.textSecondary,
                        fontSize = 14.sp,
                    )
                }
            }
            Divider(
                color = MingTheme.colors.divider,
                thickness = 1.dp,
            )
            // replyCount is read from detailData separately from the replies list checked below.
            MingText(
                text = "已回复(${viewModel.detailData.replyCount})",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(12.dp)
            )
            // The placeholder depends on replies being empty, not on replyCount; its refresh
            // action calls loadData.
            if (viewModel.replies.isEmpty()) {
                EmptyItem (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    onRefresh = {
                        viewModel.loadData()
                    }
                )
            }
        }
    }

}
