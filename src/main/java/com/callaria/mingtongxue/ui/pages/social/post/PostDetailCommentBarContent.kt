/*
 * Shows the full-screen comment bar on a post detail page by passing CommentBarFull the
 * CommentViewModel's state and a set of callbacks. Its collaborators are captured once, so invoke
 * only needs the animation scope. Each callback forwards to one of the two view models or to the
 * shared coroutine scope, so this class holds no state of its own.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.views.CommentBarFull
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PostDetailCommentBarContent(
	private val commentViewModel: CommentViewModel,
	private val requester: FocusRequester,
	private val friendsState: State<List<BaseUser>>,
	private val focusManager: FocusManager,
	private val viewModel: PostDetailViewModel,
	private val scope: CoroutineScope,
	private val listState: LazyListState,
) {
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	fun invoke(
		visibilityScope: AnimatedVisibilityScope,
	) {
		CommentBarFull(
			commentViewModel.isShowAtBar,
			commentViewModel.isShowEmojiBar,
			friendsState.value,
			{ commentViewModel.showAtBar() },
			{
				// Opening the emoji bar also clears focus, so the text field does not keep focus
				// while an emoji is being picked.
				commentViewModel.showEmojiBar()
				focusManager.clearFocus()
			},
			{ commentViewModel.deletePic() },
			{ openBigPic(viewModel, commentViewModel.imageUrl) },
			{ commentViewModel.someoneChosen(it) },
			{ commentViewModel.emojiChosen(it) },
			{ commentViewModel.choosePic(it) },
			{ // 提交评论
				// Sending needs either text that is not blank or an image. A comment of only
				// spaces with no image shows the toast, and nothing is sent.
				if (commentViewModel.commentContent.text.isBlank() && commentViewModel.imageUrl == null) showToast(
					"您没有要发送的内容或图片"
				) else {
					// The full bar is hidden first, and then sendComment gets the shared scope and
					// list state.
					viewModel.showCommentFullBar = false
					sendComment(commentViewModel, scope, listState)
				}
			},
			commentViewModel.commentContent,
			{ commentViewModel.changeCommentContent(it) },
			commentViewModel.commentHint,
			commentViewModel.imageUrl,
			requester,
		) {
			// Hiding the emoji bar runs in a coroutine on the shared scope after a 500 ms delay,
			// not at once.
			scope.launch {
				// 延迟0.5s后隐藏表情栏
				delay(500)
				commentViewModel.hideEmojiBar()
			}
		}
	}
}
