package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

import hf.c_2

import ue.r_2

import uf.x_2

import u.s_2

/**
 * Draws one NoticeAsk row. Every callback is built per row, so it captures that row's index and
 * item.
 */
class AskListItemsIndexed3(private val items: List<*>, private val isTeacher: Boolean, private val onImageClicked: c_2, private val viewModel: HomeSchoolAskViewModel, private val scope: x_2, private val modalBottomSheetState: ModalBottomSheetState, private val requester: FocusRequester) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Every element must be a NoticeAsk, or this cast throws.
        val item = items[index] as NoticeAsk
        AskItem(avatar = item.owner.avatar, title = item.owner.showTitleName(isTeacher = isTeacher), time = item.content, number = item.replyCountAll, isMe = item.owner.isMe(isTeacher = isTeacher), isTeacher = isTeacher, isTop = item.isTop, year = item.ctime, imgUrl = item.imgUrl, thumbnail = null, onClicked = AskItemAction1(viewModel = viewModel, index = index, item = item, scope = scope, modalBottomSheetState = modalBottomSheetState), onReply = AskItemAction2(viewModel = viewModel, index = index, item = item, scope = scope, requester = requester), onImageClicked = onImageClicked, onLongClicked = AskItemAction3(item = item, viewModel = viewModel, scope = scope, modalBottomSheetState = modalBottomSheetState)) {
            // replies plus the expand / collapse buttons, only when there are replies
            if (item.replyList.isNotEmpty()) {
                // The top padding is applied before r1_2.e and the side and bottom padding after
                // it. Reordering moves them to the other side of that call.
                Column(modifier = r1_2.e(Modifier.fillMaxWidth().padding(top = 8.dp), MingTheme.colors.background).padding(start = 8.dp, end = 8.dp).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    for (replyItem in item.replyList) {
                        // With no replyTo the reply label is null, so only the sender is shown.
                        ReplyInAskItem(avatar = replyItem.owner.avatar, sender = replyItem.owner.showTitleName(isTeacher = isTeacher), reply = if (replyItem.replyTo != null) replyItem.replyTo.showTitleName(isTeacher = isTeacher) else null, content = replyItem.content, year = replyItem.ctime, imgUrl = replyItem.imgUrl, isMe = replyItem.owner.isMe(isTeacher = isTeacher), thumbnail = null, onImageClicked = onImageClicked, onClicked = ReplyAction1(viewModel = viewModel, index = index, item = item, reply = replyItem, scope = scope, requester = requester), onLongClicked = ReplyAction2(viewModel = viewModel, item = item, reply = replyItem, scope = scope, modalBottomSheetState = modalBottomSheetState))
                    }
                    // The button row is skipped when neither flag is set, so no empty row adds its
                    // 8dp top padding.
                    if (item.isShowMore || item.isShowClose) {
                        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            if (item.isShowMore) {
                                // 动态展开
                                Row(modifier = Modifier.composed(factory = ShowMoreModifier(true, null, null, 500L, viewModel, item)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                    MingText(text = s_2.c(item.replyCountMore, "展开", "条回答"), style = null, color = MingTheme.colors.textTertiary, fontSize = 12.sp)
                                    Icon(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = "查看", tint = Color.Unspecified)
                                }
                                // The gap exists only when the expand button is present, so the
                                // collapse button alone starts at the left edge.
                                Spacer(modifier = Modifier.width(24.dp))
                            }
                            if (item.isShowClose) {
                                Row(modifier = Modifier.composed(factory = ShowCloseModifier(true, null, null, 500L, item)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                    MingText(text = "收起", style = null, color = MingTheme.colors.textTertiary, fontSize = 12.sp)
                                    Icon(painter = painterResource(id = R.drawable.ic_arrow_up), contentDescription = "收起", tint = Color.Unspecified)
                                }
                            }
                        }
                    }
                }
            }
        }
        // divider
        if (index < r_2.P(viewModel.asks) && item.isTop != viewModel.asks[index + 1].isTop) {
            Divider(modifier = Modifier.padding(bottom = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
        }
    }
}
