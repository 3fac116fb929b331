/*
 * Builds the post detail screen: the post body, its comment list, a bottom action bar, a slide-up
 * comment input, share and delete sheets, and a full-screen image viewer. PostDetailPage hands the
 * incoming pair to PostDetailViewModel once, loads comments and friends through CommentViewModel,
 * and closes the page when a post delete succeeds. DetailPage holds the single modal sheet state,
 * coroutine scope, focus requester and list state, and passes them down to every helper that opens
 * sheets, focuses the input or scrolls. Each sheet opener first stores which sheet to draw in the
 * view model's showWhatBar, then shows the sheet, and Sheets picks its content from that value.
 */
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
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.CommentBar
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.DetailTopBar
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.GridImages3
import com.callaria.mingtongxue.ui.views.ShareBar
import com.callaria.mingtongxue.ui.views.UserBar
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.viewmodel.DetailOpenWay
import com.callaria.mingtongxue.viewmodel.SheetBar
import kotlinx.coroutines.delay

/**
 * Puts the rows from commentList into a LazyColumn inside WithEmptyContent, padded by the
 * navigation bar insets plus 48dp at the bottom so the last row stays above that strip.
 */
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
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(bottom = 48.dp),
            state = listScrollState
        ) {
            // commentList extends LazyListScope, so each item it adds becomes a row of this
            // column.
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
    // With no post loaded, no rows are added at all, not even the header or the empty message.
    val postDetail = viewModel.postDetail ?: return
    // The header is always row 0, so comment rows start after it and the title row.
    item {
        PostHeader(
            postDetail,
            onGoUserHomeClicked,
            viewModel,
            scope,
            modalBottomSheetState
        )
    }
    // Reading comments.value here ties the rows to that state, so a new list rebuilds them.
    val commentsList = comments.value

    // An empty list gives a single EmptyComments row instead of the title row and comment rows.
    if (commentsList.isNotEmpty()) {
        item {
            CommentsTitle(postDetail, modifier)
        }
        // Rows are index based with no keys, and the same index is handed to replyTo so the view
        // model knows which comment is being answered.
        items(commentsList.size) { index ->
            val data = commentsList[index]
            // The arguments are positional, so their order must follow CommentItem's parameter
            // list; the lambdas after the data fields cover the avatar, user links, reply, like,
            // opening replies, refreshing the post, refreshing comments and the actions sheet.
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
                    // Focus is requested in a coroutine on the page scope, so it happens after
                    // this click handler has returned and the reply target is set.
                    scope.launch { requester.requestFocus() }
                },
                { commentViewModel.likeComment(data) },
                { onGoReplyClicked(data.id) },
                { viewModel.refresh() },
                { commentViewModel.refresh() },
                {
                    // Open the comment actions sheet
                    commentViewModel.selectComment(data, viewModel)
                    // The comment is selected before the sheet starts opening, so its content is
                    // in place when the sheet appears.
                    scope.launch { modalBottomSheetState.show() }
                },
                modifier
            )
        }
    } else {
        item {
            EmptyComments(modifier)
        }
    }
}

/**
 * Shows a bold heading, then a WithEmptyContent forced on with an empty body, so only its
 * empty-message placeholder is drawn under the heading.
 */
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
    WithEmptyContent(
        show = true,
        emptyContent = EmptyContent.EmptyMessage,
        backgroundColor = MingTheme.colors.backgroundLight
    ) {
    }
}

/**
 * Entry point for the screen. The pair is passed to putDetail untouched, and both view models
 * default to Hilt instances scoped to the current ViewModelStoreOwner, so they outlive
 * recomposition and configuration changes.
 */
@Composable
fun PostDetailPage(
    postOpenWay: DetailOpenWay,
    postDetail: Pair<*, *>,
    modifier: Modifier = Modifier,
    viewModel: PostDetailViewModel = hiltViewModel(),
    commentViewModel: CommentViewModel = hiltViewModel(),
    onGoUserHomeClicked: (String) -> Unit,
    onGoReplyClicked: (ReplyData) -> Unit,
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
) {
    // Keyed on postDetail, so this reruns only when a different pair is passed in. putDetail must
    // run first because detailId, used for loading comments, is read right after it. Once done for
    // a pair, it is skipped when the page is composed again while the view model still holds it.
    val initDone = rememberSaveable(postDetail) { mutableStateOf(false) }
    LaunchedEffect(postDetail) {
        // The skip needs both a saved true flag and a non-null detailId; if putDetail left
        // detailId null, the whole setup runs again on the next launch of this effect.
        if (initDone.value && viewModel.detailId != null) return@LaunchedEffect
        // The flag is set before the setup calls, so a relaunch after they start sees the setup as
        // done once detailId exists.
        initDone.value = true
        LogUtil.d("MingRepository", "PostDetailPage init")
        viewModel.putDetail(postDetail)
        // Because of the guard above, the read is reported once per pair, not again after a
        // configuration change.
        viewModel.addRead()
        // Comments are requested only when putDetail produced an id.
        viewModel.detailId?.let { commentViewModel.loadComments(it, 2) }
        // Fills the friend list that DetailPage passes to the comment input, where picking a name
        // calls addToAt.
        commentViewModel.friendLive.loadMoreFriends()
    }
    DetailPage(
        postOpenWay,
        modifier = modifier,
        viewModel,
        commentViewModel,
        onGoUserHomeClicked = onGoUserHomeClicked,
        onGoReplyClicked = onGoReplyClicked,
        onBackClicked = onBackClicked,
        onBackHomeClicked = onBackHomeClicked,
    )
    // This is the post delete result; comment deletes use CommentViewModel's own deleteResult in
    // PostPage.
    val deleteResult by viewModel.deleteResult.observeAsState()
    // Keyed on the result object, so each new result is handled once, and a null result does
    // nothing.
    LaunchedEffect(deleteResult) {
        deleteResult?.let { result ->
            if (result.success) {
                viewModel.detailId?.let {
                    // The deleted id goes into the app-wide App.deletedPostIds set before the page
                    // is left.
                    App.deletedPostIds.add(it)
                }
                // The page closes only on success; a failed delete leaves the user on the post.
                onBackClicked()
            }
        }
    }
}

/**
 * Lays out the sheet layout, the column with top bar and PostPage, the overlaid comment bar and
 * input, and the image viewer. It owns the state that all the helpers below share.
 */
@Composable
private fun DetailPage(
    way: DetailOpenWay,
    modifier: Modifier = Modifier,
    viewModel: PostDetailViewModel,
    commentViewModel: CommentViewModel,
    onGoUserHomeClicked: (String) -> Unit,
    onGoReplyClicked: (ReplyData) -> Unit,
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
) {
    // One sheet state serves the share, delete-post and delete-comment sheets; the visible content
    // depends on showWhatBar at the time it is drawn.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same requester is attached to CommentInputBar and used by every function
    // that focuses the input.
    val focusRequester = remember { FocusRequester() }
    // Shared by the list, the comment-count button and sendComment, so all their scrolls move the
    // same list.
    val listScrollState = rememberLazyListState()
    // Starts as an empty list until the LiveData emits.
    val friendList by commentViewModel.friendLive.friends.observeAsState(initial = listOf())
    // Sheets reads viewModel.showWhatBar when drawn, so each opener sets that value before calling
    // show.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Sheets(viewModel, coroutineScope, sheetState, commentViewModel)
        },
    ) {
        // The Box lets the comment bar and input sheet be aligned to the bottom on top of the
        // scrolling column.
        Box {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.backgroundLight),
                verticalArrangement = Arrangement.Top,
            ) {
                DetailTopBar(
                    "帖子详情",
                    onBackClicked = onBackClicked,
                    onBackHomeClicked = onBackHomeClicked,
                    modifier = modifier,
                )
                PostPage(
                    way,
                    viewModel,
                    commentViewModel,
                    modifier,
                    coroutineScope,
                    sheetState,
                    focusRequester,
                    listScrollState,
                    onGoUserHomeClicked = onGoUserHomeClicked,
                    onGoReplyClicked = onGoReplyClicked,
                )
            }
            // Before the post loads, each count shows 0 and both toggles show false.
            CommentBar(
                modifier.align(Alignment.BottomCenter),
                viewModel.postDetail?.comment ?: 0,
                viewModel.postDetail?.share ?: 0,
                viewModel.postDetail?.collect ?: 0,
                viewModel.postDetail?.like ?: 0,
                viewModel.postDetail?.collected ?: false,
                viewModel.postDetail?.liked ?: false,
                onCommentClick = { openCommentBarFull(viewModel, commentViewModel, coroutineScope, focusRequester) },
                onCommentCountClick = { goTopOrFirstComment(viewModel, coroutineScope, listScrollState) },
                onShareClick = { openShareBar(viewModel, coroutineScope, sheetState) },
                onCollectClick = { doCollect(viewModel) },
                onLikeClick = { doLike(viewModel) },
            )
            // Read during composition because CompositionLocals can't be read inside the
            // onClearFocus callback.
            val focusManager = LocalFocusManager.current
            // Visibility follows showCommentFullBar. Dismissing clears the draft, then drops the
            // keyboard flag, then hides the bar, so a reopened input starts empty.
            BottomSheetView(
                viewModel.showCommentFullBar,
                {
                    commentViewModel.resetNewComment()
                    viewModel.setShowKeyboard(false)
                    viewModel.setShowCommentFullBar(false)
                },
                Modifier.align(Alignment.BottomCenter),
            ) {
                // doComment sends the draft and scrolls to the position the view model reports,
                // and onIme reports keyboard changes back into the view model's showKeyboard.
                CommentInputBar(
                    commentViewModel.newComment,
                    commentViewModel::onNewCommentChange,
                    commentViewModel.newCommentState,
                    commentViewModel::newCommentFocusChange,
                    focusRequester,
                    commentViewModel::newCommentFocusChange,
                    friendList,
                    onNameClick = commentViewModel::addToAt,
                    showKeyboard = viewModel.showKeyboard,
                    doClear = commentViewModel::clearNewComment,
                    doComment = { sendComment(commentViewModel, coroutineScope, listScrollState) },
                    onClearFocus = { focusManager.clearFocus() },
                    onIme = viewModel::setShowKeyboard,
                )
            }
        }
    }
    // Enabled only while the sheet is visible, so back closes the sheet instead of leaving the
    // page.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    // Chooses the images for the viewer. If the post has no images, or the URL isn't one of them,
    // as with a comment picture, only that one image is shown. Otherwise the whole post gallery
    // opens at it: with images [a, b, c] and current b, the viewer gets all three and starts on b.
    val currentImgUrl = viewModel.currentImgUrl
    if (currentImgUrl != null) {
        if (viewModel.postDetail?.imgUrls.isNullOrEmpty()) {
            FullScreenImages(
                listOf(currentImgUrl),
                currentImgUrl,
                viewModel.isShowImageFullScreen,
                onDismiss = { viewModel.setShowImageFullScreen(false) },
            )
        } else {
            viewModel.postDetail?.imgUrls?.let { imgUrls ->
                if (imgUrls.contains(currentImgUrl)) {
                    FullScreenImages(
                        imgUrls,
                        currentImgUrl,
                        viewModel.isShowImageFullScreen,
                        onDismiss = { viewModel.setShowImageFullScreen(false) },
                    )
                } else {
                    FullScreenImages(
                        listOf(currentImgUrl),
                        currentImgUrl,
                        viewModel.isShowImageFullScreen,
                        onDismiss = { viewModel.setShowImageFullScreen(false) },
                    )
                }
            }
        }
    }
    // Composed after the sheet's BackHandler, so when both are enabled this one gets the back
    // press first and closes the image viewer.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
    // Opening through a share link shows the share sheet once; firstShow, kept in the view model,
    // stops it from reopening when the page is composed again.
    LaunchedEffect(way) {
        if (way == DetailOpenWay.Share && !viewModel.firstShow) {
            openShareBar(viewModel, coroutineScope, sheetState)
            viewModel.setFirstShow(true)
        }
    }
}

/**
 * Draws the pull-to-refresh list of post and comments, keeps the post's comment count in step with
 * send and delete results, and loads more comments when the list nears its end.
 */
@Composable
private fun PostPage(
    way: DetailOpenWay,
    viewModel: PostDetailViewModel,
    commentViewModel: CommentViewModel,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    focusRequester: FocusRequester,
    listScrollState: LazyListState,
    onGoUserHomeClicked: (String) -> Unit,
    onGoReplyClicked: (ReplyData) -> Unit,
) {
    // 评论数据
    val allComments by commentViewModel.comments.observeAsState(listOf())
    // Remembered so the same state object from the view model is read on every recomposition.
    val isRefreshing by remember { commentViewModel.isCommentsRefreshing }
    val isLoading by remember { commentViewModel.isCommentsLoading }
    
    // Comments whose id is in deletedComments are left out of the rows; the filter reruns when the
    // observed comment list changes.
    val filteredComments by remember {
        derivedStateOf {
            allComments.filter { !commentViewModel.deletedComments.contains(it.id) }
        }
    }
    
    val sendCommentResult by commentViewModel.sendCommentResult.observeAsState()
    val sendCommentReplyResult by commentViewModel.sendCommentReplyResult.observeAsState()
    val deleteResult by commentViewModel.deleteResult.observeAsState()
    // LiveData hands its last value to each new observer, so these snapshots from first
    // composition hold any result the page would otherwise receive again at once.
    val staleSendResult = remember { commentViewModel.sendCommentResult.value }
    val staleReplyResult = remember { commentViewModel.sendCommentReplyResult.value }
    val staleDeleteResult = remember { commentViewModel.deleteResult.value }

    // Keyed on the result object, so the count changes once per send result, not on every
    // recomposition. A result already held when the page is composed was counted before and is
    // skipped.
    sendCommentResult?.let { result ->
        LaunchedEffect(sendCommentResult) {
            // The check uses identity, not equality, so only the snapshot object itself is skipped
            // and any new result object counts.
            if (result.success && result !== staleSendResult) {
                viewModel.onCommentAdded()
            }
        }
    }
    
    sendCommentReplyResult?.let { result ->
        LaunchedEffect(sendCommentReplyResult) {
            if (result.success && result !== staleReplyResult) {
                viewModel.onCommentAdded()
            }
        }
    }

    deleteResult?.let { result ->
        LaunchedEffect(deleteResult) {
            if (result.success && result !== staleDeleteResult) {
                // A successful comment delete lowers the post's comment count through the view
                // model, once per new result object.
                viewModel.onCommentDeleted()
            }
        }
    }

    // true once the last visible item is within two items of the end of the list
    val isAtBottom by remember {
        derivedStateOf {
            val lastVisibleItem = listScrollState.layoutInfo.visibleItemsInfo.lastOrNull()
            val totalItemsCount = listScrollState.layoutInfo.totalItemsCount
            // With 12 items and the last visible at index 10, 12 - 10 = 2, which meets the limit,
            // so the list counts as at the bottom.
            lastVisibleItem != null && totalItemsCount - lastVisibleItem.index <= 2
        }
    }

    // Keyed on isAtBottom, so loading starts only when the flag changes to true; staying at the
    // bottom won't load again until the list leaves the bottom and returns.
    LaunchedEffect(isAtBottom) {
        // Skipped while a load is already running.
        if (isAtBottom && !isLoading) {
            commentViewModel.loadMoreComments()
        }
    }

    // A pull reloads both the post and the first page of comments, and the spinner follows
    // isCommentsRefreshing.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            viewModel.getDetailById()
            commentViewModel.refreshComments()
        },
    ) {
        // The empty placeholder shows while no post is loaded.
        WithEmptyContent(
            viewModel.postDetail == null,
            backgroundColor = MingTheme.colors.backgroundLight,
        ) {
            // The 50dp bottom padding keeps the last rows above the overlaid comment bar.
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .fillMaxSize(),
                state = listScrollState
            ) {
                // Row 0 is the post, row 1 the title bar, and comments start at row 2;
                // goTopOrFirstComment relies on these positions.
                item("detail") {
                    // Missing fields fall back to empty strings and false, so the item can draw
                    // before the post loads. A picture tap stores the URL at the tapped index as a
                    // string and opens the viewer.
                    PostDetailItem(
                        title = viewModel.postDetail?.title ?: "",
                        content = viewModel.postDetail?.content ?: "",
                        nickname = viewModel.postDetail?.nickname ?: "",
                        avatarUrl = viewModel.postDetail?.avatar ?: "",
                        viewModel.postDetail?.ctime ?: "",
                        isFollowed = viewModel.postDetail?.followed ?: false,
                        isMyPost = viewModel.isMyPost,
                        viewModel.postDetail?.imgUrls,
                        onAvatarClick = {
                            onGoUserHomeClicked(viewModel.postDetail?.userId ?: "")
                        },
                        onFollowClick = viewModel::followOrUnfollow,
                        onPicClick = {
                            viewModel.setCurrentImgUrl(viewModel.postDetail?.imgUrls?.get(it)?.toString())
                            viewModel.setShowImageFullScreen(true)
                        },
                        onDeleteClick = { openDeletePostBar(viewModel, coroutineScope, sheetState) },
                    )
                }
                // comments
                item("comment_title") {
                    // Shows the post's comment, share, collect and like counts, each 0 until the
                    // post loads.
                    TwoTextTransBar(
                        modifier = Modifier
                            .fillMaxWidth()
                        ,
                        viewModel.postDetail?.comment ?: 0,
                        viewModel.postDetail?.share ?: 0,
                        viewModel.postDetail?.collect ?: 0,
                        viewModel.postDetail?.like ?: 0,
                    )
                    // A 1dp line under the count bar separates it from the comments.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(MingTheme.colors.separateLight)
                    )
                }
                // With every comment filtered out or none loaded, a single hint row replaces the
                // comment rows.
                if (filteredComments.isEmpty()) {
                    item("no_comments") {
                        Text(
                            text = "快来发表第一个评论吧",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp),
                            color = MingTheme.colors.textNormal,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    // Rows are keyed by comment id, so each id must be unique in the list, since
                    // LazyColumn rejects duplicate keys, and scroll position follows a comment
                    // when others are added or removed.
                    items(filteredComments, { it.id }) {
                        // A reply opens the full input aimed at this comment, and delete stores
                        // the comment with prepareDeleteComment before the sheet opens, so the
                        // sheet's delete button acts on it.
                        CommentBarMain(
                            commentData = it,
                            onLikeReply = { doLikeReply(commentViewModel, it) },
                            onCommentReply = {
                                openCommentBarFullAndReply(
                                    viewModel,
                                    commentViewModel,
                                    commentData = it,
                                    receiverId = -999,
                                    coroutineScope,
                                    focusRequester,
                                )
                            },
                            onGoReply = { reply -> onGoReplyClicked(reply) },
                            onGoUserHomeClicked = onGoUserHomeClicked,
                            onClickPic = {
                                viewModel.setCurrentImgUrl(it)
                                viewModel.setShowImageFullScreen(true)
                            },
                            onDeleteComment = {
                                commentViewModel.prepareDeleteComment(it)
                                openDeleteCommentBar(viewModel, coroutineScope, sheetState)
                            },
                            modifier = modifier,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the post header bar, title, body and image grid in a padded column; it only reports clicks
 * back through its callbacks.
 */
@Composable
private fun PostDetailItem(
    title: String,
    content: String,
    nickname: String,
    avatarUrl: Any,
    ctime: String,
    isFollowed: Boolean,
    isMyPost: Boolean,
    imgUrls: List<Any>?,
    onAvatarClick: () -> Unit,
    onFollowClick: () -> Unit,
    onPicClick: (index: Int) -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same modifier is applied to the column and to UserBar.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 12.dp)
    )
    {
        // Header Part
        UserBar(
            modifier,
            avatarUrl,
            onAvatarClick = onAvatarClick,
            nickname,
            ctime,
            isFollowed,
            isMyPost,
            onDeleteClick,
            onFollowClick,
        )
        // Title text can be copied and is cut with an ellipsis when it overflows.
        CopyableText(
            text = title,
            modifier = Modifier.padding(top = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The body can also be copied, with no overflow setting, so it uses the text's default.
        CopyableText(
            text = content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        // Picture taps pass their index up to onPicClick.
        Spacer(modifier = Modifier.height(12.dp))
        // images
        GridImages3(
            imgUrls,
            Modifier,
            true,
            onPicClick = onPicClick
        )
    }
}

/**
 * Toggles between the comment title row (index 1) and the top (index 0). The direction comes from
 * the stored isInComment flag, not from where the list is scrolled.
 */
private fun goTopOrFirstComment(
    model: PostDetailViewModel,
    scope: CoroutineScope,
    listScrollState: LazyListState,
) {
    if (!model.isInComment) {
        scope.launch {
            listScrollState.animateScrollToItem(1)
        }
        // The flag flips at once, before the scroll animation ends.
        model.setInComment(true)
    } else {
        scope.launch {
            listScrollState.animateScrollToItem(0)
        }
        model.setInComment(false)
    }
}

/**
 * Stores which sheet to draw first, so the sheet opens with share content, then shows it in a
 * coroutine because show suspends.
 */
@SuppressLint("CoroutineCreationDuringComposition")
private fun openShareBar(
    model: PostDetailViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    model.setShowWhatBar(SheetBar.ShareBar)
    coroutineScope.launch {
        sheetState.show()
    }
}

/**
 * Same order as the share opener: pick the delete-post sheet, then show it.
 */
@SuppressLint("CoroutineCreationDuringComposition")
private fun openDeletePostBar(
    model: PostDetailViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    model.setShowWhatBar(SheetBar.DeletePostBar)
    coroutineScope.launch {
        sheetState.show()
    }
}

/**
 * The comment to delete must already be chosen with prepareDeleteComment, as PostPage does, before
 * this opens the sheet.
 */
@SuppressLint("CoroutineCreationDuringComposition")
private fun openDeleteCommentBar(
    model: PostDetailViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    model.setShowWhatBar(SheetBar.DeleteCommentBar)
    coroutineScope.launch {
        sheetState.show()
    }
}

// open global full Comment
@SuppressLint("CoroutineCreationDuringComposition")
private fun openCommentBarFull(
    viewModel: PostDetailViewModel,
    commentViewModel: CommentViewModel,
    coroutineScope: CoroutineScope,
    focusRequester: FocusRequester,
) {
    // Shows the input bar, then commentMain sets the draft to target the post itself.
    viewModel.setShowCommentFullBar(true)
    commentViewModel.commentMain()
    coroutineScope.launch {
        // wait for the sheet to open before focusing the input
        delay(300L)
        // Runs after the 300ms wait above; focus requested while the bar is still animating in may
        // not take.
        focusRequester.requestFocus()
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
private fun openCommentBarFullAndReply(
    viewModel: PostDetailViewModel,
    commentViewModel: CommentViewModel,
    commentData: CommentData,
    receiverId: Int,
    coroutineScope: CoroutineScope,
    focusRequester: FocusRequester,
) {
    // Shows the input bar, then commentComment points the draft at the given comment with the
    // given receiver id.
    viewModel.setShowCommentFullBar(true)
    commentViewModel.commentComment(commentData, receiverId)
    coroutineScope.launch {
        // wait for the sheet to open before focusing the input
        delay(300L)
        // Focus is requested after the same 300ms wait as for a top-level comment.
        focusRequester.requestFocus()
    }
}

/**
 * Scrolls to a list row with animation; the position is a row index, counting the post and title
 * rows.
 */
private fun goPosition(
    position: Int,
    scope: CoroutineScope,
    listScrollState: LazyListState
) {
    scope.launch {
        listScrollState.animateScrollToItem(position)
    }
}

/**
 * Draws the sheet picked by showWhatBar; any other value draws nothing, so an unset value gives an
 * empty sheet.
 */
@Composable
private fun Sheets(
    viewModel: PostDetailViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    commentViewModel: CommentViewModel,
) {
    when (viewModel.showWhatBar) {
        // Each share target calls its view model action, then starts hiding the sheet.
        SheetBar.ShareBar -> {
            ShareBar(
                "分享帖子",
                doShareWechat = {
                    viewModel.doShareWechat()
                    hideSheet(coroutineScope, sheetState)
                },
                doShareOICQ = {
                    viewModel.doShareOICQ()
                    hideSheet(coroutineScope, sheetState)
                },
                doShareFriendCircle = {
                    viewModel.doShareFriendCircle()
                    hideSheet(coroutineScope, sheetState)
                },
                doShareQzone = {
                    viewModel.doShareQzone()
                    hideSheet(coroutineScope, sheetState)
                },
            )
        }
        // On confirm the sheet is hidden before deletePost; a successful result is picked up in
        // PostDetailPage, which closes the page.
        SheetBar.DeletePostBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "您确定要删除这篇帖子吗",
                negativeText = "取消",
                positiveText = "删除",
                positiveColor = MingTheme.colors.error,
                onNegativeClicked = {
                    hideSheet(coroutineScope, sheetState)
                },
                onPositiveClicked = {
                    hideSheet(coroutineScope, sheetState)
                    viewModel.deletePost()
                },
            )
        }
        // deleteComment acts on the comment stored earlier by prepareDeleteComment; its result
        // updates the count in PostPage.
        SheetBar.DeleteCommentBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "您确定要删除这条评论吗",
                negativeText = "取消",
                positiveText = "删除",
                positiveColor = MingTheme.colors.error,
                onNegativeClicked = {
                    hideSheet(coroutineScope, sheetState)
                },
                onPositiveClicked = {
                    hideSheet(coroutineScope, sheetState)
                    commentViewModel.deleteComment()
                },
            )
        }
        else -> {}
    }
}

/**
 * Passes the collect toggle straight to the view model.
 */
private fun doCollect(model: PostDetailViewModel) {
    model.collectOrUncollect()
}

/**
 * Passes the like toggle straight to the view model.
 */
private fun doLike(model: PostDetailViewModel) {
    model.likeOrUnlike()
}

/**
 * Passes a comment like toggle straight to CommentViewModel.
 */
private fun doLikeComment(model: CommentViewModel, data: CommentData) {
    model.likeOrUnlikeComment(data)
}

/**
 * Used by comment rows to toggle a like on a reply.
 */
private fun doLikeReply(model: CommentViewModel, data: ReplyData) {
    model.likeOrUnlikeReply(data)
}

/**
 * Sends the draft, then scrolls to commentPos as read once comment() returns.
 */
private fun sendComment(
    commentViewModel: CommentViewModel,
    coroutineScope: CoroutineScope,
    listScrollState: LazyListState
) {
    commentViewModel.comment()
    goPosition(commentViewModel.commentPos, coroutineScope, listScrollState)
}
