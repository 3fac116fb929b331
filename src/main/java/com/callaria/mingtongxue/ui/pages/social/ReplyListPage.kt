/*
 * Shows one comment with its replies. ReplyListPage hands the comment to ReplyViewModel and loads
 * friends, then ContentView stacks a top bar, a pull-to-refresh list, a reply bar and a full input
 * sheet inside a modal bottom sheet that confirms deletion. All shared state lives on the model:
 * showCommentFullBar, isShowImageFullScreen, currentImgUrl, deletedReplies and the selected reply.
 * UI events go through the helper functions at the end, which set model state first and then
 * launch coroutines for focus, sheet animation or scrolling. Deleting needs selectReply on long
 * press before the sheet's delete button calls deleteReply.
 */
package com.callaria.mingtongxue.ui.pages.social

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.CommentFullBar
import com.callaria.mingtongxue.ui.views.CommentView
import com.callaria.mingtongxue.ui.views.DetailTopBar
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.ReplyBar
import com.callaria.mingtongxue.ui.views.ReplyView
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.viewmodel.ReplyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ReplyListPage(
    comment: Pair<CommentData, Int>,
    model: ReplyViewModel = hiltViewModel(),
    onGoUserHomeClicked: (BaseUser) -> Unit,
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit
) {
    // Keyed on the comment pair, so recomposition does not reload; it reruns only when a different
    // pair is passed in.
    LaunchedEffect(comment) {
        model.putComment(comment)
        model.friendLive.loadMoreFriends()
    }
    ContentView(
        model,
        onGoUserHomeClicked,
        onBackClicked,
        onBackHomeClicked
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ContentView(
    model: ReplyViewModel,
    onGoUserHomeClicked: (BaseUser) -> Unit,
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet starts hidden, and sheet gestures are turned off below, so it closes only through
    // its buttons or the back handler.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // One FocusRequester is shared by the reply helpers and CommentFullBar, so the delayed
    // requestFocus in openCommentBarFull lands on that bar's input.
    val requester = remember { FocusRequester() }
    // The list state is hoisted here rather than kept in ReplyPage so sendReply can scroll the
    // same list that ReplyPage renders and uses to detect the bottom.
    val lazyListState = rememberLazyListState()
    val friends by model.friendLive.friends.observeAsState(emptyList())

    ModalBottomSheetLayout(
        sheetContent = {
            // Confirmation sheet for deleting a reply
            AskTwoButtonSheet(
                "提示",
                "您确定要删除这条回复吗",
                "取消",
                "删除",
                MingTheme.colors.error,
                { coroutineScope.launch { modalBottomSheetState.hide() } },
                {
                    // The hide is launched, not awaited, so deleteReply runs at once while the
                    // sheet is still animating out.
                    coroutineScope.launch { modalBottomSheetState.hide() }
                    model.deleteReply()
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = false
    ) {
        // The Box draws later children over earlier ones, so the bottom-aligned ReplyBar and input
        // sheet sit on top of the list.
        Box {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.backgroundLight)
            ) {
                DetailTopBar(
                    "全部回复",
                    onBackClicked,
                    onBackHomeClicked,
                    modifier
                )
                ReplyPage(
                    model,
                    coroutineScope,
                    modalBottomSheetState,
                    requester,
                    lazyListState,
                    modifier,
                    onGoUserHomeClicked
                )
            }
            ReplyBar(modifier.align(Alignment.BottomCenter)) {
                openCommentBarFull(model, coroutineScope, requester)
            }
            // The focus manager is read here during composition because a CompositionLocal cannot
            // be read inside the onSendClicked lambda.
            val focusManager = LocalFocusManager.current
            // Visibility follows model.showCommentFullBar; dismissing the sheet sets it to false.
            BottomSheetView(
                model.showCommentFullBar,
                { model.showCommentFullBar = false },
                Modifier.align(Alignment.BottomCenter)
            ) {
                CommentFullBar(
                    viewModel = model,
                    friends = friends,
                    focusRequester = requester,
                    onSendClicked = {
                        focusManager.clearFocus()
                        sendReply(model, coroutineScope, lazyListState)
                    }
                )
            }
        }
    }

    // Enabled only while the delete sheet is visible, so back hides the sheet instead of leaving
    // the page.
    BackHandler(modalBottomSheetState.isVisible) {
        coroutineScope.launch { modalBottomSheetState.hide() }
    }

    // Image fullscreen viewer
    val currentImgUrl = model.currentImgUrl
    // Copying to a local lets the null check smart-cast it. Whether the viewer shows is decided by
    // isShowImageFullScreen, so the URL can stay set while the viewer is hidden.
    if (currentImgUrl != null) {
        FullScreenImages(
            listOf(currentImgUrl),
            currentImgUrl,
            model.isShowImageFullScreen
        ) {
            model.isShowImageFullScreen = false
        }
    }

    // While the viewer is open, back closes it instead of navigating away.
    BackHandler(model.isShowImageFullScreen) {
        model.isShowImageFullScreen = false
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ReplyPage(
    model: ReplyViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    requester: FocusRequester,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onGoUserHomeClicked: (BaseUser) -> Unit
) {
    val allReplies by model.replies.observeAsState(emptyList())
    val isRefreshing by remember { model.isRepliesRefreshing }
    val isMoreLoading by remember { model.isRepliesLoading }
    // Hide replies that were deleted locally
    val replies by remember {
        // Re-filters whenever the observed replies change. For example, ids 1, 2 and 3 with 2 in
        // deletedReplies show as 1 and 3.
        derivedStateOf {
            allReplies.filter { !model.deletedReplies.contains(it.id) }
        }
    }
    // True when the last visible item is within two items of the end
    val isScrolledToBottom by remember {
        derivedStateOf {
            // totalItemsCount includes the parent comment item. With 20 items, a last visible
            // index of 18 gives 20 - 18 = 2, which is true, and 17 gives 3, which is false. With
            // nothing laid out the index is null, giving false.
            val lastIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val totalItemsCount = lazyListState.layoutInfo.totalItemsCount
            lastIndex != null && totalItemsCount - lastIndex <= 2
        }
    }

    // Keyed on the boolean, so this fires only when it flips. Staying at the bottom does not
    // reload again, and isMoreLoading skips a load while one is in progress.
    LaunchedEffect(isScrolledToBottom) {
        if (isScrolledToBottom && !isMoreLoading) {
            model.loadMoreReplies()
        }
    }

    // Pulling down calls getCommentById, and the indicator follows isRefreshing.
    SwipeRefresh(
        rememberSwipeRefreshState(isRefreshing),
        { model.getCommentById() }
    ) {
        // While model.comment is null the empty view replaces the whole list, including any
        // replies already loaded.
        WithEmptyContent(
            isEmpty = model.comment == null,
            backgroundColor = MingTheme.colors.backgroundLight
        ) {
            LazyColumn(
                state = lazyListState,
                modifier = modifier.fillMaxSize()
            ) {
                // Parent comment
                model.comment?.let { comment ->
                    item {
                        CommentView(
                            comment = comment,
                            onLikeClicked = { doLikeComment(model, comment) },
                            onReplyClicked = { openCommentBarFull(model, coroutineScope, requester) },
                            onGoUserHomeClicked = onGoUserHomeClicked
                        )
                    }
                }

                // Replies list
                items(replies) { data ->
                    ReplyView(
                        reply = data,
                        onLikeClicked = { doLikeReply(model, data) },
                        onReplyClicked = { openCommentBarFullAndReply(model, data, coroutineScope, requester) },
                        onLongClicked = { openDeleteReplyBar(model, data, coroutineScope, modalBottomSheetState) },
                        onGoUserHomeClicked = onGoUserHomeClicked
                    )
                }
            }
        }
    }
}

/**
 * animateScrollToItem suspends, so it is launched in the given scope rather than called directly.
 */
private fun goPosition(index: Int, coroutineScope: CoroutineScope, lazyListState: LazyListState) {
    coroutineScope.launch {
        lazyListState.animateScrollToItem(index)
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
internal fun openCommentBarFull(model: ReplyViewModel, coroutineScope: CoroutineScope, focusRequester: FocusRequester) {
    // Opens the bar and points the reply at the main comment. The 300 ms wait gives the sheet's
    // input time to be composed before focus is requested, because a FocusRequester only works
    // once it is attached.
    model.showCommentFullBar = true
    model.replyMain()
    coroutineScope.launch {
        delay(300L)
        focusRequester.requestFocus()
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
private fun openCommentBarFullAndReply(model: ReplyViewModel, data: ReplyData, coroutineScope: CoroutineScope, focusRequester: FocusRequester) {
    model.showCommentFullBar = true
    // Same as openCommentBarFull, but replyReply sets the target to this reply instead of the main
    // comment.
    model.replyReply(data)
    coroutineScope.launch {
        delay(300L)
        focusRequester.requestFocus()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
private fun openDeleteReplyBar(model: ReplyViewModel, data: ReplyData, coroutineScope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    // Must run before the sheet shows, because the delete button calls deleteReply with no
    // argument and relies on this selection.
    model.selectReply(data)
    coroutineScope.launch { modalBottomSheetState.show() }
}

internal fun doLikeComment(model: ReplyViewModel, data: CommentData) {
    model.likeOrUnlikeComment(data)
}

private fun doLikeReply(model: ReplyViewModel, data: ReplyData) {
    model.likeOrUnlikeReply(data)
}

internal fun sendReply(model: ReplyViewModel, coroutineScope: CoroutineScope, lazyListState: LazyListState) {
    // reply is called first, then the scroll to commentPos is launched; the target index is read
    // from the model right after reply returns.
    model.reply()
    goPosition(model.commentPos, coroutineScope, lazyListState)
}
