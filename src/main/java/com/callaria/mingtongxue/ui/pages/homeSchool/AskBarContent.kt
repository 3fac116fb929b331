/*
 * Renders the full ask bar on a notice detail screen by connecting AskBarFull's callbacks to
 * StudentNoticeDetailViewModel, which holds all bar state: emoji bar visibility, draft text,
 * picture, hint and target position. The class keeps the focus manager, coroutine scope and list
 * state so its callbacks can clear focus, run delayed work and scroll. Sending closes the bar,
 * commits through the view model, then scrolls the list to viewModel.commentPos.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.ui.views.AskBarFull
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AskBarContent(
    private val viewModel: StudentNoticeDetailViewModel,
    private val requester: FocusRequester,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        // canSend uses the same blank-text-and-no-picture test as the guard in onSend, so the
        // enabled state and the early return agree.
        AskBarFull(
            viewModel.isShowEmojiBar,
            onEmojiClick = {
                viewModel.showEmojiBar()
                focusManager.clearFocus()
            },
            onDeletePic = { viewModel.deletePic() },
            onImageClick = {
                openBigPic(viewModel, viewModel.imageUrl)
            },
            onEmojiChosen = {
                viewModel.emojiChosen(it)
            },
            onPicChosen = {
                viewModel.choosePic(it)
            },
            onSend = {
                // nothing to send without text or a picture
                if (viewModel.commentContent.text.isBlank() && viewModel.imageUrl == null) {
                    // This label return leaves only the onSend lambda, so the bar stays open and
                    // nothing is committed.
                    return@AskBarFull
                }
                viewModel.showAskFullBar = false
                viewModel.commitAsk()
                goPosition(viewModel.commentPos, scope, listState)
            },
            content = viewModel.commentContent,
            onContentChange = {
                viewModel.changeCommentContent(it)
            },
            commentHint = viewModel.commentHint,
            imageUrl = viewModel.imageUrl,
            focusRequester = requester,
            canSend = !viewModel.commentContent.text.isBlank() || viewModel.imageUrl != null,
            onDismiss = {
                scope.launch {
                    // Hiding is put off by 500 ms on the given scope, so onDismiss returns at
                    // once; if the scope is cancelled first, the emoji bar stays shown.
                    delay(500)
                    viewModel.hideEmojiBar()
                }
            }
        )
    }
}
