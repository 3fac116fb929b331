/*
 * Draws the ask section of the notice detail list: a header item with the ask count, a button to
 * start a new ask and an empty-state placeholder, plus a renderer that draws one ask and its
 * replies by index. Each interaction goes to StudentNoticeDetailViewModel, which records the
 * chosen ask or reply. After a delete choice, the shared bottom sheet opens. After a reply choice,
 * focus moves to the shared FocusRequester 300 ms later.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.NoticeAsk

/**
 * 提问交流区的小标题
 */
fun LazyListScope.studentAsks(viewModel: StudentNoticeDetailViewModel, scope: CoroutineScope,requester: FocusRequester) {
    // The header and the empty placeholder share one lazy item, so they scroll together as a
    // single entry.
    item {
        Row(
            modifier = Modifier.padding(top = 12.dp).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count comes from detailData.askCount, not from the size of asks, so the two
            // numbers can differ.
            MingText(
                text = "提问交流区(${viewModel.detailData.askCount})",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MingTheme.colors.textPrimary
            )
            // A weighted spacer takes up the free width and pushes the button to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // composed gives each use of this modifier its own remembered lastClickTime, because
            // remember only works inside composition.
            MingText(
                text = "去提问", fontSize = 14.sp, color = MingTheme.colors.primary,
                modifier = Modifier.composed {
                    // ignore repeated clicks within 500 ms
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                        val now = System.currentTimeMillis()
                        // Example: clicks at 1000 and 1300 ms differ by 300 ms, so the second is
                        // ignored. A click at 1600 ms differs by 600 ms and passes. lastClickTime
                        // starts at 0, so the first click always passes.
                        if (now - lastClickTime >= 500L) {
                            lastClickTime = now
                            viewModel.chooseAsk()
                            // Focus is requested in a coroutine 300 ms after chooseAsk, and the
                            // click returns at once. The requester must be attached to a focusable
                            // node by then.
                            scope.launch {
                                delay(300L)
                                requester.requestFocus()
                            }
                        }
                    }
                }
            )
        }

        // Tapping the placeholder's refresh also calls chooseAsk. That path has no 500 ms guard
        // and no focus request.
        if (viewModel.asks.isEmpty()) {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = "对通知有疑问可向老师提问，提问所有家长可见",
                onRefresh = { viewModel.chooseAsk() }
            )
        }
    }
}

/**
 * Holds the asks and the shared page state (view model, scope, sheet state, focus requester) so
 * that invoke can draw any single ask row by its position.
 */
internal class StudentAskItemContent(
  private val items: List<NoticeAsk>,
  private val viewModel: StudentNoticeDetailViewModel,
  private val coroutineScope: CoroutineScope,
  private val modalBottomSheetState: ModalBottomSheetState,
  private val requester: FocusRequester,
) {
  /**
   * The divider check reads neighbours from viewModel.asks, so index must refer to the same entry
   * in both items and viewModel.asks.
   */
  @Composable
  public operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
    // An index outside items throws IndexOutOfBoundsException.
    val ask = this.items[index]
    // The 12 dp spacer above each row separates it from the previous row or the header.
    Spacer(Modifier.height(12.dp))

    // isTeacher is always false here. A long press chooses the ask for deletion and opens the
    // sheet. A comment tap chooses the ask as the reply target and focuses input after 300 ms. A
    // plain tap does nothing.
    AskItem(
      avatarUrl = ask.owner.avatar,
      nickname = ask.owner.showTitleName(false),
      content = ask.content,
      commentCount = ask.replyCountAll,
      isMyComment = ask.owner.isMe(false),
      isTeacher = false,
      isTop = ask.isTop,
      ctime = ask.ctime,
      imgUrl = ask.imgUrl,
      modifier = Modifier.padding(horizontal = 12.dp),
      onLongClick = {
        viewModel.chooseDeleteAsk(index, ask)
        coroutineScope.launch { modalBottomSheetState.show() }
      },
      onCommentClick = {
        viewModel.chooseReplyAsk(index, ask)
        coroutineScope.launch { delay(300L); requester.requestFocus() }
      },
      onImgClick = { openBigPic(viewModel, it) },
      onClick = {},
    ) {
      // The reply panel, and so the expand and collapse controls inside it, appears only when the
      // ask has at least one loaded reply.
      if (ask.replyList.isNotEmpty()) {
        Column(
          modifier = Modifier.fillMaxWidth().padding(top = 8.dp).background(MingTheme.colors.background).padding(8.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          // A reply tap passes index, the ask and the reply. A long press passes only the ask and
          // the reply, without index.
          for (reply in ask.replyList) {
            ReplyInAskItem(
              avatarUrl = reply.owner.avatar,
              nickname = reply.owner.showTitleName(false),
              replyToNickname = reply.replyTo?.showTitleName(false),
              content = reply.content,
              ctime = reply.ctime,
              imgUrl = reply.imgUrl,
              isMyReply = reply.owner.isMe(false),
              onImgClick = { openBigPic(viewModel, it) },
              onReplyClick = {
                viewModel.chooseReplyReply(index, ask, reply)
                coroutineScope.launch { delay(300L); requester.requestFocus() }
              },
              onLongClick = {
                viewModel.chooseDeleteAskReply(ask, reply)
                coroutineScope.launch { modalBottomSheetState.show() }
              },
            )
          }
          // The control row is left out entirely when neither flag is set, so it adds no top
          // padding.
          if (ask.isShowMore || ask.isShowClose) {
            Row(
              modifier = Modifier.padding(top = 8.dp),
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.CenterVertically
            ) {
              // Each of the two controls keeps its own 500 ms guard, so tapping one does not block
              // the other.
              if (ask.isShowMore) {
                Row(
                  modifier = Modifier.composed {
                    // Ignores clicks that follow the previous one within 500 ms.
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                      val now = System.currentTimeMillis()
                      if (now - lastClickTime >= 500L) {
                        lastClickTime = now
                        // This asks the view model to load more replies for this ask. The guard
                        // stops a quick double tap from sending two load requests.
                        viewModel.loadAskReplyMore(ask)
                      }
                    }
                  },
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.CenterVertically
                ) {
                  // Example: with replyCountMore = 3, the label reads 展开3条回答.
                  MingText(
                    text = "展开${ask.replyCountMore}条回答",
                    size = 12.sp,
                    color = MingTheme.colors.textTertiary
                  )
                  Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = "查看",
                    tint = MingTheme.colors.textTertiary,
                  )
                }
                // The 24 dp gap follows the expand control only, so when both controls show it
                // separates expand from collapse.
                Spacer(Modifier.width(24.dp))
              }
              // Expand and collapse can appear together, and the two are checked independently.
              if (ask.isShowClose) {
                Row(
                  modifier = Modifier.composed {
                    // Ignores clicks that follow the previous one within 500 ms.
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                      val now = System.currentTimeMillis()
                      if (now - lastClickTime >= 500L) {
                        lastClickTime = now
                        // Collapsing is handled by the ask object itself, not by the view model.
                        ask.closeList()
                      }
                    }
                  },
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.CenterVertically
                ) {
                  MingText(text = "收起", size = 12.sp, color = MingTheme.colors.textTertiary)
                  Icon(painter = painterResource(R.drawable.ic_arrow_up), contentDescription = "收起", tint = MingTheme.colors.textTertiary)
                }
              }
            }
          }
        }
      }
    }
    // A divider is drawn where pinned and unpinned asks meet. Example: with isTop values [true,
    // true, false], it is drawn after index 1 only. The check against lastIndex keeps index + 1
    // within range.
    if (index < viewModel.asks.lastIndex && ask.isTop != viewModel.asks[index + 1].isTop) {
      Divider(modifier = Modifier.padding(horizontal = 12.dp), color = MingTheme.colors.divider, thickness = 1.dp)
    }
  }
}
