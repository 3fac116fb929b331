/*
 * Builds the full comment sheet's content by connecting each CommentBarFull callback to a
 * ReplyViewModel action. The constructor stores the view model, focus objects, friend list state,
 * coroutine scope and list scroll state. Each time invoke composes, it reads visibility, text,
 * hint and image from the view model, so the sheet follows that state rather than keeping its own.
 * Sending goes through a content check, closes the full bar and then hands off to sendReply with
 * the stored scope and list state.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.views.CommentBarFull
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommentBarFullSheetContent(
    private val viewModel: ReplyViewModel,
    private val requester: FocusRequester,
    private val friends: State<List<BaseUser>>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val mListScrollState: LazyListState,
) {
    @Composable
    operator fun invoke(sheetScope: AnimatedVisibilityScope) {
        // Starting emoji input also clears focus, which takes focus away from the text field.
        // Sending is refused with a toast only when the text is blank (empty or whitespace) and no
        // image is picked. Text alone or an image alone is enough to send.
        CommentBarFull(
            visible = viewModel.isShowAtBar,
            showEmojiBar = viewModel.isShowEmojiBar,
            contentView = friends.value,
            onBeginInputAtSomeone = { viewModel.showAtBar() },
            onBeginInputEmoji = {
                viewModel.showEmojiBar()
                focusManager.clearFocus()
            },
            onDeletePicClick = viewModel::deletePic,
            onPicClick = { openBigPic(viewModel, viewModel.imageUrl) },
            onSomeoneChosen = { viewModel.someoneChosen(it) },
            onEmojiChosen = { viewModel.emojiChosen(it) },
            onPicChosen = { viewModel.choosePic(it) },
            onSendClick = {
                if (viewModel.commentContent.text.isBlank() && viewModel.imageUrl == null) {
                    "您没有要发送的内容或图片".showToast()
                } else {
                    // The full bar flag is cleared before sendReply is called.
                    viewModel.showCommentFullBar = false
                    sendReply(viewModel, scope, mListScrollState)
                }
            },
            commentContent = viewModel.commentContent,
            onTextChanged = { viewModel.changeCommentContent(it) },
            commentHint = viewModel.commentHint,
            imgUrl = viewModel.imageUrl,
            requester = requester,
            onEmojiDismiss = {
                scope.launch {
                    // The emoji bar is hidden 500 ms later in the stored scope, not at once. The
                    // delayed hide still runs if the bar was reopened in the meantime, unless the
                    // scope is cancelled first.
                    delay(500)
                    viewModel.hideEmojiBar()
                }
            })
    }
}
