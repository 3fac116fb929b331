package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyContent
import com.callaria.mingtongxue.ui.views.CommentItem
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun PostDetailContent(
    listScrollState: LazyListState,
    viewModel: PostDetailViewModel,
    onGoUserHomeClicked: (String) -> Unit,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    comments: State<List<CommentData>>,
    commentModifier: Modifier,
    commentViewModel: CommentViewModel,
    requester: FocusRequester,
    onGoReplyClicked: (String) -> Unit
) {
    WithEmptyContent {
        // The 48dp bottom padding lets the last row scroll 48dp above the navigation bar inset.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(bottom = 48.dp),
            state = listScrollState
        ) {
            commentList(
                viewModel,
                onGoUserHomeClicked,
                scope,
                modalBottomSheetState,
                comments,
                commentModifier,
                commentViewModel,
                requester,
                onGoReplyClicked
            )
        }
    }
}

/**
 * 评论列表
 */
private fun LazyListScope.commentList(
    viewModel: PostDetailViewModel,
    onGoUserHomeClicked: (String) -> Unit,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    comments: State<List<CommentData>>,
    modifier: Modifier,
    commentViewModel: CommentViewModel,
    requester: FocusRequester,
    onGoReplyClicked: (String) -> Unit
) {
    // With no post detail nothing is emitted, so neither the header nor any comment row appears.
    val postDetail = viewModel.postDetail ?: return
    item {
        PostHeader(
            postDetail,
            onGoUserHomeClicked,
            viewModel,
            scope,
            modalBottomSheetState
        )
    }
    // Reading the State here, inside the list builder, makes the list content rebuild whenever the
    // comments change.
    val commentsList = comments.value

    if (commentsList.isNotEmpty()) {
        item {
            CommentsTitle(postDetail, modifier)
        }
        // Rows are keyed by position only, and that same index is passed to replyTo.
        items(commentsList.size) { index ->
            val data = commentsList[index]
            CommentItem(
                postDetail.author.id,
                data.owner.id,
                data.owner.nicknameShow,
                data.owner.avatar,
                data.content,
                data.ctime,
                data.reply,
                data.like,
                data.liked,
                data.owner.isMe,
                data.imgUrl,
                data.replyList,
                { onGoUserHomeClicked(data.owner.id) },
                remember(onGoUserHomeClicked) { { userId: String -> onGoUserHomeClicked(userId) } },
                {
                    // Start replying to this comment and move focus to the input field
                    commentViewModel.replyTo(viewModel.postDetail, data, index)
                    // The reply target is set before focus is requested, so the input already
                    // holds this comment when it gains focus.
                    scope.launch { requester.requestFocus() }
                },
                { commentViewModel.likeComment(data) },
                { onGoReplyClicked(data.id) },
                { viewModel.refresh() },
                { commentViewModel.refresh() },
                {
                    // Open the comment actions sheet
                    commentViewModel.selectComment(data, viewModel)
                    // The comment is selected before the sheet opens, so the sheet shows actions
                    // for this row.
                    scope.launch { modalBottomSheetState.show() }
                },
                modifier
            )
        }
    } else {
        item {
            // An empty list still shows the post header above, followed by this placeholder.
            EmptyComments(modifier)
        }
    }
}

@Composable
private fun EmptyComments(modifier: Modifier) {
    Text(
        "暂无评论",
        modifier = modifier
            .padding(12.dp)
            .fillMaxWidth(),
        color = MingTheme.colors.textPrimary,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    )
    // show is always true here, so the empty message always appears under the title.
    WithEmptyContent(
        show = true,
        emptyContent = EmptyContent.EmptyMessage,
        backgroundColor = MingTheme.colors.backgroundLight
    ) {
    }
}
