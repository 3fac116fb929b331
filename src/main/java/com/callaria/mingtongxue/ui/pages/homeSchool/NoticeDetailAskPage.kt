/*
 * Builds the Compose screens for the question-and-reply area under a notice, with all shared state
 * kept in HomeSchoolAskViewModel. AskPage hosts AskListPage in a bottom sheet opened by
 * isAskListOpened, adds a full-screen image viewer, and calls onAskChanged when commit, reply or
 * delete results arrive. AskListPage shows the questions as AskItem rows, each holding its
 * ReplyInAskItem rows, plus a text input bar and a modal sheet of confirmation dialogs chosen by
 * Sheets. Each tap on a row first records the target question and its index (commentPos) in the
 * view model, and the later delete, reply, pin or send action acts on that record. After a send or
 * a pin, goPosition scrolls the list to commentPos.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.AvatarView
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import com.callaria.mingtongxue.viewmodel.NoticeAskSheetBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lays out the question list, the input bar and the confirmation sheet. The scroll state, focus
 * requester and sheet state are created here and handed to the child lambdas, sendComment and
 * goPosition, so they all act on the same list and dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AskListPage(askCount: Int, isTeacher: Boolean, viewModel: HomeSchoolAskViewModel,
                scope: CoroutineScope, needRefreshTeacherNoticeList: MutableState<Boolean>,
                onImageClicked: (String) -> Unit, onBackClicked: () -> Unit,
                onAskChanged: () -> Unit) {
    // 底部列表sheet
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // 输入框焦点
    val focusRequester = remember { FocusRequester() }
    // 提问列表
    val mListScrollState = rememberLazyListState()

    // 选择的要进行评论的提问索引改变，唤起评论框
    LaunchedEffect(viewModel.openInputBar) {
        // The effect is keyed on the flag, so it runs each time openInputBar changes. Only the
        // change to true selects the question and moves focus; a change back to false does
        // nothing.
        if(viewModel.openInputBar) {
            viewModel.chooseAsk()

            scope.launch {
                // The requester is bound to the TextField in the input bar through the
                // focusRequester modifier, so focus, and with it the keyboard, lands in that
                // field.
                focusRequester.requestFocus()
            }
        }
    }

    /************  置顶  ***************/
    // 置顶提问回调
    LaunchedEffect(Unit) {
        // Registered once (key Unit) for the life of this composition. The callback scrolls back
        // to the question that was pinned, tells the caller the questions changed, and sets the
        // shared flag that asks the teacher's notice list to refresh.
        viewModel.putTopCallback {
            goPosition(viewModel.commentPos, scope, mListScrollState)
            onAskChanged()
            needRefreshTeacherNoticeList.value = true
        }
    }

    // observeAsState starts as null and turns each new LiveData value into a recomposition. The
    // effect below is keyed on that value, so it runs once per result object, and the null start
    // value is skipped by the let.
    val topAsk = viewModel.noticeAskLive.topAskResult.observeAsState()
    // 置顶返回值返回时提示
    LaunchedEffect(topAsk.value) {
        topAsk.value?.let {
            // Only a successful result scrolls and notifies. A failed pin or unpin leaves the list
            // and the refresh flag unchanged.
            if (it.success) {
                goPosition(viewModel.commentPos, scope, mListScrollState)
                onAskChanged()
                needRefreshTeacherNoticeList.value = true
            }

        }
    }
    /************  置顶end  ***************/

    /*************底部底部列表 start***********/
    ModalBottomSheetLayout(
        // 所有弹出项
        sheetContent = {
            Sheets(viewModel, scope, state)
        },
        sheetState = state,
        sheetGesturesEnabled = false,
        content = {
            Box {
                // The Spacer (weight 1) and the list column (weight 2.5) share the height left
                // after the header in a 1 : 2.5 ratio. For example, 700dp left over gives 200dp of
                // tappable empty space and 500dp of list.
                Column(modifier = Modifier.fillMaxSize()) {
                    // 是否允许移动，在列表已经无法在滑动时才能滑动非列表到完全消失
                    var couldMove by remember { mutableStateOf(true) }

                    // couldMove is only updated when a scroll starts, and it is true only if the
                    // list sits exactly at its top (item 0, offset 0). A drag that starts mid-list
                    // and reaches the top therefore cannot close the page; the user has to start a
                    // new drag at the top.
                    LaunchedEffect(mListScrollState) {
                        // 开始滑动时记录列表是否处在最顶部
                        snapshotFlow { mListScrollState.isScrollInProgress }.collect { inProgress ->
                            if (inProgress) {
                                couldMove = mListScrollState.firstVisibleItemIndex == 0 &&
                                        mListScrollState.firstVisibleItemScrollOffset == 0
                            }
                        }
                    }

                    // Remembered so the same connection object is reused across recompositions. It
                    // reads couldMove through the state delegate, so it always sees the value
                    // recorded at the start of the current gesture.
                    val scrollConnection = remember {
                        object : NestedScrollConnection {
                            /**
                             * available.y > 0 is the downward scroll the list could not use
                             * because it is already at its top. Returning the result of super uses
                             * none of it, so parent scrolling behaves as before.
                             */
                            override fun onPostScroll(
                                consumed: Offset, available: Offset, source: NestedScrollSource
                            ): Offset {
                                // 列表已在最顶部时继续下拉，关闭列表
                                if (couldMove && available.y > 0 && mListScrollState.firstVisibleItemIndex == 0) {
                                    // This can fire on several scroll frames of one gesture. The
                                    // onBackClicked passed by AskPage only sets isAskListOpened to
                                    // false, so repeated calls have the same effect as one.
                                    onBackClicked()
                                }
                                return super.onPostScroll(consumed, available, source)
                            }
                        }
                    }

                    // 上方点击关闭
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clickNoRipple {
                                // Tapping the empty area above the panel closes the question list.
                                onBackClicked()
                            }
                    )
                    // clickNoRipple comes before background and padding, so the whole header,
                    // padding included, closes the list when tapped.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickNoRipple {
                                onBackClicked()
                            }
                            .background(
                                color = MingTheme.colors.backgroundLight,
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                )
                            )
                            .padding(12.dp)
                    ) {
                        // The count comes from the caller's askCount, not from
                        // viewModel.asks.size.
                        MingText(
                            text = "提问交流区($askCount)", color = MingTheme.colors.textPrimary,
                            fontSize = 16.sp, fontWeight = FontWeight.SemiBold
                        )
                    }
                    // navigationBarsPadding keeps the last items above the system navigation bar.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(2.5f)
                            .background(color = MingTheme.colors.backgroundLight)
                            .padding(horizontal = 12.dp)
                            .navigationBarsPadding()
                    ) {
                        // 监听网络请求加载情况
                        val isLoading = remember {
                            // The reference is taken once and remembered. Its value is read at the
                            // moment of the check below, not when it is remembered.
                            viewModel.noticeAskLive.isAsksLoading
                        }
                        LaunchedEffect(Unit) {
                            // The notice id is already on the view model (setNoticeDetailId), so
                            // loadAskList in the launched child coroutine can use it.
                            launch {
                                // The list is loaded only when nothing is loading and no questions
                                // are cached. Opening the sheet again with questions already in
                                // the view model sends no new request.
                                if(!isLoading.value && viewModel.asks.size == 0) {
                                    viewModel.loadAskList()
                                }
                            }
                        }
                        // weight(1f) gives the list all the height left in this column.
                        // nestedScroll passes any scroll the list cannot use to scrollConnection's
                        // onPostScroll.
                        LazyColumn(
                            state = mListScrollState,
                            modifier = Modifier
                                .weight(1f)
                                .nestedScroll(scrollConnection), //注意这里：绑定嵌套滑动处理
                        ) {
                            // 评论列表
                            itemsIndexed(viewModel.asks) { index, askData ->
                                AskItem(
                                    avatarUrl = askData.owner.avatar,
                                    nickname = askData.owner.showTitleName(isTeacher),
                                    content = askData.content,
                                    commentCount = askData.replyCountAll,
                                    isMyComment = askData.owner.isMe(isTeacher),
                                    isTeacher = isTeacher,
                                    isTop = askData.isTop,
                                    ctime = askData.ctime.toString(),
                                    imgUrl = askData.imgUrl,
                                    modifier = Modifier.fillParentMaxWidth(),
                                    onDeleteClick = {
                                        viewModel.chooseDeleteAsk(index, askData)
                                        scope.launch { state.show() }
                                    },
                                    onCommentClick = {
                                        viewModel.chooseReplyAsk(index, askData)
                                    },
                                    onImgClick = onImageClicked,
                                    onTopClick = {
                                        viewModel.commentPos = index
                                        viewModel.selectAsk(askData)
                                        if (askData.isTop) {
                                            // 取消置顶需要确认
                                            viewModel.showWhatBar = NoticeAskSheetBar.DisTopAskBar
                                            // Un-pinning needs confirmation. It opens the sheet
                                            // with DisTopAskBar, and Sheets calls teacherTopAsk
                                            // only when the user confirms. selectAsk above has
                                            // already recorded which question is the target.
                                            scope.launch { state.show() }
                                        } else {
                                            // Pinning runs at once, with no confirmation, through
                                            // the same teacherTopAsk call that the un-pin
                                            // confirmation uses.
                                            viewModel.teacherTopAsk()
                                        }
                                    }
                                ) {
                                    // Replies are placed in AskItem's itemContent slot, inside the
                                    // same lazy item. All replies of a question are composed
                                    // together with it, not one by one on demand.
                                    askData.replyList.forEach { replyAskData ->
                                        ReplyInAskItem(
                                            avatarUrl = replyAskData.owner.avatar,
                                            nickname = replyAskData.owner.showTitleName(isTeacher),
                                            replyToNickname = if (replyAskData.replyTo == null) {
                                                // A null replyTo means the reply answers the
                                                // question itself. ReplyInAskItem then shows no
                                                // arrow and no target name.
                                                null
                                            } else {
                                                replyAskData.replyTo.showTitleName(isTeacher)
                                            },
                                            content = replyAskData.content,
                                            ctime = replyAskData.ctime.toString(),
                                            imgUrl = replyAskData.imgUrl,
                                            isMyReply = replyAskData.owner.isMe(isTeacher),
                                            onImgClick = onImageClicked,
                                            onReplyClick = {
                                                viewModel.chooseReplyReply(index, askData, replyAskData)
                                            },
                                            onDeleteClick = {
                                                viewModel.commentPos = index
                                                viewModel.chooseDeleteAskReply(askData, replyAskData)
                                                scope.launch { state.show() }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Read here in composable scope so that execFocus, a plain local function, can use
                // the manager from the click handlers.
                val focusManager = LocalFocusManager.current
                // The input bar is shown while showAskFullBar is true. Dismissing the bar only
                // clears that flag.
                BottomSheetView(viewModel.showAskFullBar, {
                    viewModel.showAskFullBar = false
                }, Modifier.align(Alignment.BottomCenter)) {
                    // 关闭输入框
                    fun execFocus() {
                        // Hiding the bar and clearing focus together closes the soft keyboard.
                        // Both the send and the close buttons end with this.
                        viewModel.showAskFullBar = false
                        focusManager.clearFocus()
                    }
                    // imePadding lifts the bar above the keyboard. With BottomEnd alignment, the
                    // button row is drawn over the bottom-right corner of the text field, because
                    // both are children of this Box.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = MingTheme.colors.backgroundLight,
                            )
                            .padding(12.dp)
                            .imePadding(), contentAlignment = Alignment.BottomEnd
                    ) {
                        // The text lives in viewModel.commentContent, so it survives the bar being
                        // hidden and shown again. The field's height stays between 155dp and
                        // 200dp, and it shows at most 15 lines.
                        TextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 155.dp, max = 200.dp)
                                .focusRequester(focusRequester),
                            value = viewModel.commentContent,
                            onValueChange = {
                                viewModel.commentContent = it
                            },
                            label = {
                                Text(
                                    if (isTeacher) {
                                        "输入回复"
                                    } else {
                                        "输入提问"
                                    }
                                )
                            }, colors = TextFieldDefaults.colors(
                                focusedContainerColor = MingTheme.colors.backgroundLight,
                                unfocusedContainerColor = MingTheme.colors.backgroundLight,
                                focusedTextColor = MingTheme.colors.textPrimary,
                                unfocusedTextColor = MingTheme.colors.textPrimary
                            ), shape = shapes.medium, maxLines = 15,
                        )
                        Row {
                            // The send button commits the text and scrolls to commentPos through
                            // sendComment, and only then hides the bar and the keyboard.
                            Button(
                                onClick = {
                                    sendComment(viewModel, scope, mListScrollState)
                                    execFocus()
                                },
                                modifier = Modifier.width(80.dp),
                                enabled = viewModel.imageUrl != ""
                            ) {
                                Text("发送")
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The close button only hides the bar. commentContent is not cleared
                            // here, so the typed text is still there when the bar opens again.
                            Button(
                                onClick = {
                                    execFocus()
                                },
                                modifier = Modifier.width(80.dp),
                                enabled = viewModel.imageUrl != ""
                            ) {
                                Text("关闭")
                            }
                        }
                    }
                }
            }
        }
    )
    /**********底部列表 end***********/

    BackHandler(viewModel.isShowImageFullScreen) {
        // This handler is enabled only while the full-screen image viewer is showing. Back then
        // closes the image instead of leaving the page.
        viewModel.isShowImageFullScreen = false
    }

    // 返回键关闭底部弹窗
    BackHandler(state.isVisible) {
        // While a confirmation sheet is visible, Back hides the sheet, animated on the caller's
        // scope.
        scope.launch {
            state.hide()
        }
    }
}

/**
 * Wraps AskListPage in a bottom sheet driven by isAskListOpened and routes image taps to a
 * full-screen viewer. It also turns the commit, reply and delete results into onAskChanged calls,
 * so the caller can refresh after any change.
 */
@Composable
fun AskPage(
    isTeacher: Boolean, askCount: Int, scope: CoroutineScope,
    viewModel: HomeSchoolAskViewModel,
    needRefreshTeacherNoticeList: MutableState<Boolean>, onAskChanged: () -> Unit
) {
    LaunchedEffect(Unit) {
        // Runs once on first composition and switches the status bar to dark icons. If
        // App.activity is null, nothing happens.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // The URL is stored before the visibility flag is set, so the viewer below has an image to
    // show when it opens.
    fun whatClicked(imgUrl: String) {
        viewModel.currentImgUrl = imgUrl
        viewModel.isShowImageFullScreen = true
    }

    // Dismissing the sheet clears the same flag that onBackClicked clears, so every way of closing
    // the list ends in the same state.
    BottomSheetView(viewModel.isAskListOpened, {
        viewModel.isAskListOpened = false
    }) {
        AskListPage(
            askCount = askCount,
            isTeacher = isTeacher,
            viewModel = viewModel,
            scope = scope,
            needRefreshTeacherNoticeList = needRefreshTeacherNoticeList,
            onImageClicked = {
                whatClicked(it)
            }, onBackClicked = {
                viewModel.isAskListOpened = false
            },
            onAskChanged = onAskChanged
        )
    }

    // 全屏查看图片
    val currentImgUrl = viewModel.currentImgUrl
    // The copy into a local val lets Kotlin smart-cast the nullable view model property. The
    // viewer is composed only after an image has been chosen, and its list holds just that one
    // image.
    if (currentImgUrl != null) {
        FullScreenImages(listOf(currentImgUrl), currentImgUrl, viewModel.isShowImageFullScreen) {
            viewModel.isShowImageFullScreen = false
        }
    }

    /***** 提交提问返回值回调 start ***************/
    val commitAskResult = viewModel.noticeAskLive.askNoticeResult.observeAsState()
    // Unlike the pin result, there is no success check here. Any new non-null commit result calls
    // onAskChanged.
    LaunchedEffect(commitAskResult.value) {
        commitAskResult.value?.let {
            onAskChanged()
        }
    }
    /***** 提交提问返回值回调 end ***************/

    /***** 回复提问返回值回调 start ***************/
    val commitAskReplyResult = viewModel.noticeAskLive.askReplyResult.observeAsState()
    // Any new non-null reply result calls onAskChanged, whatever the result holds.
    LaunchedEffect(commitAskReplyResult.value) {
        commitAskReplyResult.value?.let {
            onAskChanged()
        }
    }
    /***** 回复提问返回值回调 end ***************/

    /***** 删除提问返回值回调 start ***************/
    val deleteAskResult = viewModel.noticeAskLive.deleteAskResult.observeAsState()
    // Any new non-null delete result calls onAskChanged. The initial null value from
    // observeAsState is skipped.
    LaunchedEffect(deleteAskResult.value) {
        deleteAskResult.value?.let {
            onAskChanged()
        }
    }
    /***** 删除提问返回值回调 end ***************/

    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.isShowImageFullScreen = false
    }
}

/**
 * The scroll is launched as soon as commitAsk returns, to whatever index commentPos holds. It does
 * not wait for askNoticeResult, which AskPage observes separately.
 */
fun sendComment(viewModel: HomeSchoolAskViewModel, scope: CoroutineScope, mListScrollState: LazyListState) {
    viewModel.commitAsk()
    goPosition(viewModel.commentPos, scope, mListScrollState)
}

/**
 * 评论
 */
@Composable
fun AskItem(
    avatarUrl: Any?, nickname: String, content: String, commentCount: Int,
    isMyComment: Boolean, isTeacher: Boolean, isTop: Boolean, ctime: String,
    imgUrl: String?, modifier: Modifier = Modifier,
    onDeleteClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onImgClick: (String) -> Unit = {},
    onTopClick: () -> Unit = {},
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    itemContent: @Composable ColumnScope.() -> Unit,
) {
    // combinedClickable is given a null indication, so taps show no ripple. onClick and
    // onLongClick default to doing nothing. A fresh MutableInteractionSource is remembered for
    // each row.
    Row(modifier = modifier
        .fillMaxWidth()
        .combinedClickable(remember { MutableInteractionSource() }, null, onLongClick = onLongClick, onClick = onClick)
        .padding(bottom = 12.dp), verticalAlignment = Alignment.Top) {
        // 头像
        AvatarView(
            avatarUrl = avatarUrl,
            size = 32.dp
        )
        // 终端容器
        Column(modifier = Modifier
            .padding(start = 4.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                // 昵称
                MingText(
                    text = nickname,
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
                // The weighted Spacer pushes the pin label to the right edge, and the fixed 8dp
                // Spacer keeps a gap after the nickname.
                Spacer(
                    modifier = Modifier.weight(1f))
                Spacer(Modifier.width(8.dp))
                // Only teachers see the pin toggle, and its label follows isTop: "置顶" pins, "取消置顶"
                // un-pins.
                if(isTeacher) {
                    val clickModifier = Modifier.clickNoRipple {
                        onTopClick()
                    }
                    // 置顶
                    MingText(
                        text = if (!isTop) { "置顶" } else { "取消置顶" },
                        modifier = clickModifier,
                        color = MingTheme.colors.teacherBlue,
                        fontSize = 14.sp,
                    )
                }
            }
            // The text block, with its top gap, is skipped when content is empty or only
            // whitespace, so a question with only an image has no blank space above the image.
            if (!content.isBlank()) {
                Spacer(Modifier.height(8.dp))
                // 内容
                CopyableText(
                    text = content,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
            // 内容图片
            imgUrl?.let {
                // The row shows a 100dp cropped thumbnail from toSmallPicUrl. The tap still passes
                // the unconverted URL to onImgClick, so the full-screen viewer gets that URL.
                if(!it.isBlank()) {
                    // 评论中的图片
                    AsyncImage(
                        model = it.toSmallPicUrl(), contentDescription = "评论图",
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(100.dp)
                            .clip(shape = shapes.medium)
                            .clickNoRipple {
                                onImgClick(it)
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // 底部文字
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // 留言时间
                MingText(
                    text = ctime.formatTimeAgo(),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
                // The time text comes from formatTimeAgo applied to ctime, which the caller passes
                // as the string form of the ask's ctime value.
                Spacer(Modifier.width(12.dp))
                val commentClickModifier = Modifier.clickNoRipple {
                    onCommentClick()
                }
                // 回复
                MingText(
                    text = "回复",
                    color = MingTheme.colors.textPrimary,
                    modifier = commentClickModifier,
                    fontSize = 14.sp,
                )

                // The delete icon appears only on the user's own questions. The weighted Spacer
                // pushes it to the right end of the footer.
                if(isMyComment) {
                    Spacer(modifier = Modifier.weight(1f))
                    // 删除图标
                    Icon(painterResource(id = R.drawable.ic_delete), "",
                        modifier = Modifier.clickNoRipple { onDeleteClick() },
                        tint = MingTheme.colors.textTertiary
                    )
                }
            }
            // Child content, the replies in AskListPage, is drawn in the same Column after the
            // footer, so it lines up with the text and not with the avatar.
            itemContent()
        }
    }
}

/**
 * 所有提问回复
 */
@Composable
fun ReplyInAskItem(
    avatarUrl: Any?, nickname: String, replyToNickname: String?, content: String, ctime: String,
    imgUrl: String?, isMyReply: Boolean, modifier: Modifier = Modifier,
    onImgClick: (String) -> Unit = {},
    onReplyClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // onClick is an empty lambda, so tapping a reply row does nothing; only onLongClick can react.
    // As in AskItem, no ripple is drawn.
    Row(modifier = modifier
        .combinedClickable(remember { MutableInteractionSource() }, null, onLongClick = onLongClick, onClick = {})
        .padding(top = 8.dp), verticalAlignment = Alignment.Top) {
        // 头像
        AvatarView(
            avatarUrl = avatarUrl,
            size = 24.dp
        )
        // 终端容器
        Column(modifier = Modifier
            .padding(start = 4.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                // 昵称
                MingText(
                    text = nickname,
                    color = MingTheme.colors.textTertiary,
                    fontSize = 13.sp,
                )
                // The arrow and target nickname are shown only when the reply answers another
                // reply's author.
                if (replyToNickname != null) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_reply_arrow), contentDescription = "回复",
                        modifier = Modifier.padding(horizontal = 4.dp), tint = Color.Unspecified
                    )
                    MingText(
                        text = replyToNickname,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 13.sp,
                    )
                }
            }
            // Unlike AskItem, the content text and its 4dp gap are always shown, even when content
            // is blank.
            Spacer(Modifier.height(4.dp))
            // 内容
            CopyableText(
                text = content,
                fontSize = 16.sp,
                color = MingTheme.colors.textPrimary,
            )
            // 内容图片
            imgUrl?.let {
                // The reply thumbnail is 80dp, against 100dp for questions. The tap again passes
                // the unconverted URL.
                if(!it.isBlank()) {
                    // 评论中的图片
                    AsyncImage(
                        model = it.toSmallPicUrl(), contentDescription = "评论图",
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(80.dp)
                            .clip(shape = shapes.medium)
                            .clickNoRipple {
                                onImgClick(it)
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // 底部文字
            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // 留言时间
                MingText(
                    text = ctime.formatTimeAgo(),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.width(12.dp))
                // 回复
                MingText(
                    text = "回复",
                    color = MingTheme.colors.textPrimary,
                    modifier = Modifier.clickNoRipple {
                        // The reply target (question index, question and reply) is recorded by the
                        // lambda that AskListPage passes in.
                        onReplyClick()
                    },
                    fontSize = 14.sp,
                )
                // The delete icon appears only on the user's own replies. The delete lambda in
                // AskListPage records commentPos before it opens the confirmation sheet.
                if(isMyReply) {
                    Spacer(modifier = Modifier.weight(1f))
                    // 删除图标
                    Icon(painterResource(id = R.drawable.ic_delete), "",
                        modifier = Modifier.clickNoRipple { onDeleteClick() },
                        tint = MingTheme.colors.textTertiary
                    )
                }
            }
        }
    }
}

// 评论底部弹窗项
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Sheets(
    viewModel: HomeSchoolAskViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    // 选择弹窗类型
    when (viewModel.showWhatBar) {
        // 删除提问
        NoticeAskSheetBar.DeleteAskBar -> {
            // Both buttons hide the sheet. Confirming also deletes the question that
            // chooseDeleteAsk recorded earlier. For any showWhatBar value not matched here, the
            // sheet shows nothing.
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条提问吗",
                cancelText = "取消", okText = "删除", okColor = MingTheme.colors.error,
                onCancelClicked = {
                    hideSheet(scope, state)
                }) {
                hideSheet(scope, state)
                viewModel.deleteAsk()
            }
        }
        // 删除提问回复
        NoticeAskSheetBar.DeleteAskReplyBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条回复吗",
                cancelText = "取消", okText = "删除", okColor = MingTheme.colors.error,
                onCancelClicked = {
                    hideSheet(scope, state)
                }) {
                hideSheet(scope, state)
                // Deletes the reply recorded by chooseDeleteAskReply. The sheet is hidden first,
                // so it closes whatever the request's outcome.
                viewModel.deleteAskReply()
            }
        }
        // 取消置顶提问
        NoticeAskSheetBar.DisTopAskBar -> {
            AskTwoButtonSheet(
                title = "提示",
                content = "您确定要取消置顶这条提问吗",
                cancelText = "取消", okText = "确定", okColor = MingTheme.colors.error,
                onCancelClicked = {
                    hideSheet(scope, state)
                }) {
                hideSheet(scope, state)
                // Confirming calls the same teacherTopAsk used for pinning, on the question that
                // selectAsk recorded. The result then comes back through topAskResult in
                // AskListPage.
                viewModel.teacherTopAsk()
            }
        }
        else -> {}
    }
}

fun goPosition(index: Int, scope: CoroutineScope, listScrollState: LazyListState) {
    // Launches the animated scroll on the given scope and returns at once. Callers go on without
    // waiting for the scroll to finish.
    scope.launch {
        listScrollState.animateScrollToItem(index)
    }
}
