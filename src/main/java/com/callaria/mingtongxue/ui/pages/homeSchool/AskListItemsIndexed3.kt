/*
 * Draws one row of a lazy list of asks. The item at the given index is cast to NoticeAsk and
 * passed to AskItem, along with delete, reply, top and image actions bound to that index and item.
 * Inside the card, replies are listed, followed by expand and collapse links chosen by the item's
 * isShowMore and isShowClose flags. A divider follows the card wherever isTop changes between this
 * ask and the next one in viewModel.asks. The same index is used for items and for viewModel.asks,
 * so the two lists must line up.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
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

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The view model, scope, sheet state and focus requester are captured once and shared by every
 * action this creates.
 */
class AskListItemsIndexed3(private val items: List<*>, private val isTeacher: Boolean, private val onImageClicked: (String) -> Unit, private val viewModel: HomeSchoolAskViewModel, private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState, private val requester: FocusRequester) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The cast throws if an element is not a NoticeAsk.
        val item = items[index] as NoticeAsk
        // Names and isMe depend on isTeacher. Each action is built during composition with this
        // index and item, so a callback acts on the row it was drawn for.
        AskItem(avatarUrl = item.owner.avatar, nickname = item.owner.showTitleName(teacher = isTeacher), content = item.content, commentCount = item.replyCountAll, isMyComment = item.owner.isMe(teacher = isTeacher), isTeacher = isTeacher, isTop = item.isTop, ctime = item.ctime, imgUrl = item.imgUrl, onDeleteClick = AskListDeleteAction(viewModel = viewModel, index = index, noticeAsk = item, scope = scope, modalBottomSheetState = modalBottomSheetState), onCommentClick = AskListReplyAction(viewModel = viewModel, index = index, noticeAsk = item, scope = scope, requester = requester), onImgClick = onImageClicked, onTopClick = NoticeAskClickAction(noticeAsk = item, viewModel = viewModel, scope = scope, modalBottomSheetState = modalBottomSheetState)) {
            // replies plus the expand / collapse buttons, only when there are replies
            if (item.replyList.isNotEmpty()) {
                // The top padding is applied before background and the side and bottom padding after
                // it. Reordering moves them to the other side of that call.
                Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp).background(MingTheme.colors.background).padding(start = 8.dp, end = 8.dp).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Replies are drawn in list order. Each reply gets its own reply and delete
                    // actions.
                    for (replyItem in item.replyList) {
                        // replyToNickname is null whenever replyTo is null. The reply action gets
                        // the row index, but the delete action gets only the ask and the reply.
                        ReplyInAskItem(avatarUrl = replyItem.owner.avatar, nickname = replyItem.owner.showTitleName(teacher = isTeacher), replyToNickname = if (replyItem.replyTo != null) replyItem.replyTo.showTitleName(teacher = isTeacher) else null, content = replyItem.content, ctime = replyItem.ctime, imgUrl = replyItem.imgUrl, isMyReply = replyItem.owner.isMe(teacher = isTeacher), onImgClick = onImageClicked, onReplyClick = ReplyReplyClickAction(viewModel = viewModel, index = index, noticeAsk = item, reply = replyItem, scope = scope, requester = requester), onDeleteClick = ReplyDeleteAction(viewModel = viewModel, noticeAsk = item, reply = replyItem, scope = scope, modalBottomSheetState = modalBottomSheetState))
                    }
                    // The button row is created only if at least one link will show, so no empty 8
                    // dp padded row appears.
                    if (item.isShowMore || item.isShowClose) {
                        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            // The expand link is clickable through ShowMoreModifier, which
                            // receives the view model and this item.
                            if (item.isShowMore) {
                                // 动态展开
                                Row(modifier = Modifier.composed { ShowMoreModifier(true, null, null, 500L, viewModel, item)(this) }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                    // The label uses replyCountMore, so a value of 3 shows expand
                                    // 3 answers.
                                    MingText(text = "展开${item.replyCountMore}条回答", color = MingTheme.colors.textTertiary, fontSize = 12.sp)
                                    Icon(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = "查看", tint = Color.Unspecified)
                                }
                                // The 24 dp gap follows expand even when collapse is absent.
                                Spacer(modifier = Modifier.width(24.dp))
                            }
                            // Collapse can be shown alone or next to expand, because the two flags
                            // are checked separately.
                            if (item.isShowClose) {
                                // ShowCloseModifier receives only the item, not the view model.
                                Row(modifier = Modifier.composed { ShowCloseModifier(true, null, null, 500L, item)(this) }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                    MingText(text = "收起", color = MingTheme.colors.textTertiary, fontSize = 12.sp)
                                    Icon(painter = painterResource(id = R.drawable.ic_arrow_up), contentDescription = "收起", tint = Color.Unspecified)
                                }
                            }
                        }
                    }
                }
            }
        }
        // divider
        if (index < viewModel.asks.lastIndex && item.isTop != viewModel.asks[index + 1].isTop) {
            // A divider is drawn only where isTop differs, for example between the last pinned ask
            // and the first unpinned one. The check index < lastIndex keeps asks[index + 1] in
            // range, so the final row never gets a divider.
            Divider(modifier = Modifier.padding(bottom = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
        }
    }
}
