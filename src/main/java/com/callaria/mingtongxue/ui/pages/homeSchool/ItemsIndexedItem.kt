/*
 * Draws one entry of the asks list for a given index: the element is cast to NoticeAsk and shown
 * as an AskItem, with a nested block of its replies and expand or collapse controls, followed by a
 * divider where pinned asks give way to the rest. Each click handler comes from a private
 * top-level builder that either calls the view model directly or wraps a view model, the item, its
 * index, the coroutine scope and the bottom sheet state or focus requester in an action object.
 * The instance's own list and viewModel.asks are both read with the same index, so the two must
 * stay in step.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Item content for the asks list: an ask with its replies, and a divider where
 * pinned asks end and the other asks begin.
 */
internal class ItemsIndexedItem(
    private val items: List<*>,
    private val isTeacher: Boolean,
    private val viewModel: HomeWorkDetailViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val requester: FocusRequester,

    ) {
    /**
     * Runs inside the lazy list's composition for each index; lazyItemScope is received but not
     * used here.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
    // Puts a 12dp gap above every ask, the first one included.
    Spacer(modifier = Modifier.height(12.dp))

    // An element that is not a NoticeAsk makes this cast throw ClassCastException.
    val item: NoticeAsk = items[index] as NoticeAsk

    // Name and ownership come from owner.showTitleName(isTeacher) and owner.isMe(isTeacher), so
    // the same ask can show differently to a teacher than to anyone else.
    AskItem(
        modifier = Modifier.padding(vertical = 0.dp, horizontal = 12.dp),
        avatarUrl = item.owner.avatar,
        nickname = item.owner.showTitleName(isTeacher),
        content = item.content,
        commentCount = item.replyCountAll,
        imgUrl = item.imgUrl,
        ctime = item.ctime,
        isMyComment = item.owner.isMe(isTeacher),
        isTeacher = isTeacher,
        isTop = item.isTop,
        onClick = onAskDetail(viewModel, index, item, scope, modalBottomSheetState),
        onCommentClick = onAskReply(viewModel, index, item, scope, requester),

        onDeleteClick = onAskDelete(viewModel),
        onTopClick = onAskTop(item, viewModel, scope, modalBottomSheetState),

        itemContent = {
            if (item.replyList.isNotEmpty()) {
                // The outer top padding falls outside the background and the inner 8dp falls
                // inside it, so the reply block is tinted and set 8dp below the ask content.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp)
                        .background(MingTheme.colors.background)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Every reply gets its own handlers, and each handler captures that reply
                    // along with the parent ask and its index.
                    for (reply in item.replyList) {
                        // replyTo may be null, and in that case replyToNickname is passed as null.
                        ReplyInAskItem(
                            avatarUrl = reply.owner.avatar,
                            nickname = reply.owner.showTitleName(isTeacher),
                            replyToNickname = reply.replyTo?.showTitleName(isTeacher),
                            content = reply.content,
                            ctime = reply.ctime,
                            imgUrl = reply.imgUrl,

                            isMyReply = reply.owner.isMe(isTeacher),
                            onDeleteClick = onReplyDelete(viewModel),
                            onReplyClick = onReplyTo(viewModel, index, item, reply, scope, requester),
                            onLongClick = onReplyEdit(viewModel, item, reply, scope, modalBottomSheetState)
                        )
                    }
                    // The control row is built only when there are hidden replies to load or
                    // loaded replies to collapse.
                    if(item.isShowMore || item.isShowClose){
                        Row(
                            modifier = Modifier.padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            // The expand control is present only while isShowMore is true.
                            if(item.isShowMore){
                                Row(
                                    modifier = Modifier.clickable(true, onClick = showMoreClick(
                                        viewModel=viewModel,
                                        item = item
                                    )),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ){
                                    // The label shows item.replyCountMore.
                                    MingText(
                                        text = "展开${item.replyCountMore}条回答",
                                        fontSize = 12.sp,
                                        color = MingTheme.colors.textTertiary,
                                    )
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_down),
                                        tint = MingTheme.colors.textTertiary,
                                        contentDescription = "查看"
                                    )
                                }
                                // This Spacer sets only a height, so inside the Row it takes no
                                // width. It makes the row at least 24dp tall.
                                Spacer(modifier = Modifier.height(24.dp))
                            }


                            // The expand and collapse controls can appear together, the collapse
                            // control after the expand control.
                            if(item.isShowClose){

                                // The collapse click calls closeList on the item itself and does
                                // not go through the view model.
                                Row(
                                    modifier = Modifier.clickable(true, onClick = showCloseClick(
                                        item = item
                                    )),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ){
                                    MingText(
                                        text = "收起",
                                        fontSize = 12.sp,
                                        color = MingTheme.colors.textTertiary,
                                    )
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_up),
                                        tint = MingTheme.colors.textTertiary,
                                        contentDescription = "收起"
                                    )
                                }
                            }

                        }
                    }

                }
            }

        }
    )

    // The guard on lastIndex keeps asks[index + 1] in range, and with an empty list lastIndex is
    // -1. Example: with asks pinned [true, true, false], index 1 differs from index 2, so a
    // divider is drawn below it. Index 2 is the last, so it gets none.
    if (index < viewModel.asks.lastIndex && item.isTop != viewModel.asks[index + 1].isTop) {
        Divider(
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
    }
    }
}

/**
 * Gives the ask's main click a DeleteAskAction built from the view model, index, item, scope and
 * sheet state.
 */
private fun onAskDetail(
    viewModel: HomeWorkDetailViewModel,
    index: Int,
    item: NoticeAsk,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit = DeleteAskAction(viewModel, index, item, scope, modalBottomSheetState)

/**
 * Gives the comment click a ReplyAskAction, which carries the focus requester and not the sheet
 * state.
 */
private fun onAskReply(
    viewModel: HomeWorkDetailViewModel,
    index: Int,
    item: NoticeAsk,
    scope: CoroutineScope,
    requester: FocusRequester
): () -> Unit = ReplyAskAction(viewModel, index, item, scope, requester)

/**
 * deleteAsk receives no argument, so no ask or index from this row is handed over.
 */
private fun onAskDelete(viewModel: HomeWorkDetailViewModel): () -> Unit = { viewModel.deleteAsk() }

/**
 * Gives the pin click an AskClickAction built from the item, view model, scope and sheet state.
 */
private fun onAskTop(
    item: NoticeAsk,
    viewModel: HomeWorkDetailViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit = AskClickAction(item, viewModel, scope, modalBottomSheetState)

/**
 * deleteAskReply also receives nothing from this row or its reply.
 */
private fun onReplyDelete(viewModel: HomeWorkDetailViewModel): () -> Unit = { viewModel.deleteAskReply() }

/**
 * Gives the reply click a ReplyAction that holds the specific reply as well as the ask and its
 * index.
 */
private fun onReplyTo(
    viewModel: HomeWorkDetailViewModel,
    index: Int,
    item: NoticeAsk,
    reply: NoticeAskReply,
    scope: CoroutineScope,
    requester: FocusRequester
): () -> Unit = ReplyAction(viewModel, index, item, reply, scope, requester)

/**
 * The long press on a reply uses DeleteReplyAction with the sheet state. It holds no index, unlike
 * the reply click.
 */
private fun onReplyEdit(
    viewModel: HomeWorkDetailViewModel,
    item: NoticeAsk,
    reply: NoticeAskReply,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit = DeleteReplyAction(viewModel, item, reply, scope, modalBottomSheetState)

/**
 * Asks the view model to load more replies for this ask.
 */
private fun showMoreClick(viewModel: HomeWorkDetailViewModel, item: NoticeAsk): () -> Unit =
    { viewModel.loadAskReplyMore(item) }

/**
 * The collapse runs synchronously on the NoticeAsk instance.
 */
private fun showCloseClick(item: NoticeAsk): () -> Unit = { item.closeList() }
