/*
 * Renders the full ask bar and binds each of its callbacks to a small action object that forwards
 * to HomeSchoolAskViewModel. Emoji bar visibility, comment text, hint and attached image are read
 * from the view model each time invoke runs. The scope and listState go only to the send and
 * delayed-dismiss actions.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.ui.views.AskBarFull
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope

internal class AskListBottomSheetContent(
    private val viewModel: HomeSchoolAskViewModel,
    private val requester: FocusRequester,
    private val isTeacher: Boolean,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) {

    /**
     * Declared as operator invoke so that an instance can be called like a composable lambda that
     * receives the AnimatedVisibilityScope.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // canSend matches the guard in AskListSendCommentAction. Sending is enabled when the text
        // has a non-whitespace character or an image is attached, so text "  " with no image
        // disables it.
        AskBarFull(
            showEmojiBar = viewModel.isShowEmojiBar,
            onEmojiClick = AskListShowEmojiBarAction(viewModel, focusManager),
            onDeletePic = AskListDeletePicAction(viewModel),
            onImageClick = AskListOpenPicAction(viewModel),
            onEmojiChosen = AskListEmojiChosenAction(viewModel),
            onPicChosen = AskListChoosePicAction(viewModel),
            onSend = AskListSendCommentAction(viewModel, scope, listState),
            content = viewModel.commentContent,
            onContentChange = AskListChangeCommentAction(viewModel),
            commentHint = viewModel.commentHint,
            imageUrl = viewModel.imageUrl,
            focusRequester = requester,
            isTeacher = isTeacher,
            canSend = viewModel.commentContent.text.isNotBlank() || viewModel.imageUrl != null,
            onDismiss = AskListHideEmojiBarAfterDelay(scope, viewModel)
        )
    }
}
