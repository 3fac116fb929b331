/*
 * Renders the full ask bar composable and wires each of its callbacks to the homework detail view
 * model, the focus manager and the shared coroutine scope and list state. It keeps no state of its
 * own, so it must be invoked from a composable context.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.ui.views.AskBarFull
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomSheetContent(
    val viewModel: HomeWorkDetailViewModel,
    val requester: FocusRequester,
    private val isTeacher: Boolean,
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        val isShowEmoji = viewModel.isShowEmojiBar
        // Sending is allowed when the text has a non-blank character or an image is attached; text
        // of only spaces with no image gives false.
        val isEnable =
            viewModel.commentContent.text.isNotBlank() || viewModel.imageUrl != null
        AskBarFull(
            showEmojiBar = isShowEmoji,
            onEmojiClick = { viewModel.showEmojiBar(); focusManager.clearFocus() },
            onDeletePic = { viewModel.deletePic() },
            onImageClick = { openBigPic(viewModel, viewModel.imageUrl) },
            onEmojiChosen = { viewModel.emojiChosen(it) },
            onPicChosen = { viewModel.choosePic(it) },
            onSend = {
                if (viewModel.commentContent.text.isNotBlank() || viewModel.imageUrl != null) {
                    // The send lambda repeats the check against current view model values rather
                    // than using isEnable from composition, then hides the bar before commitAsk
                    // runs.
                    viewModel.showAskFullBar = false
                    viewModel.commitAsk()
                    goPosition(viewModel.commentPos, scope, listState)
                }
            },
            content = viewModel.commentContent,
            onContentChange = { viewModel.changeCommentContent(it) },
            commentHint = viewModel.commentHint,
            imageUrl = viewModel.imageUrl,
            focusRequester = requester,
            isTeacher = isTeacher,
            canSend = isEnable,
            onDismiss = {
                scope.launch {
                    // The emoji bar is hidden only after a 500 ms delay on the shared scope, not
                    // at the moment of dismissal.
                    delay(500)
                    viewModel.hideEmojiBar()
                }
            })
    }
}
