/*
 * Builds a leave list screen: a row of child names above a pager with one leave list per child,
 * plus a confirmation bottom sheet for acting on a pending leave. LeaveListPage owns the sheet
 * state and coroutine scope and hands both to LeaveListContent, which keeps the name row and the
 * pager in step through scrollToChild. Each pager page is a StudentContentPage that loads its
 * StudentLeaveData on first show or when the shared refresh flag turns true, and loads more rows
 * near the list end. Tapping a pending row records the leave in the view model and opens the
 * sheet, whose confirm button calls approveLeave.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.EmptyImage
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.WithEmptyImage
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.yyyyMMddHHmm
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Pill-shaped button with 24dp side padding; the label is always drawn in the onButton color,
 * whatever buttonColor is passed.
 */
@Composable
fun ColorButton(
    title: String,
    modifier: Modifier = Modifier,
    buttonColor: Color = MingTheme.colors.button,
    onClicked: () -> Unit,
) {
    Button(
        onClick = onClicked,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor
        ),
        contentPadding = PaddingValues(
            horizontal = 24.dp
        )
    ) {
        MingText(
            title,
            color = MingTheme.colors.onButton,
            fontSize = 16.sp
        )
    }
}

/**
 * Shows nothing but a background-filled spacer until AppUser.childMembersLoaded is true, so the
 * pager is never built before the child list can be read.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LeaveListContent(
    child: Child?,
    model: AskLeaveViewModel,
    scope: CoroutineScope,
    needRefreshStudentLeaveList: MutableState<Boolean>,
    onStudentLeaveClicked: (StudentLeaveData) -> Unit,
    onRefreshLeaveList: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
) {
    if (AppUser.childMembersLoaded) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            val scrollState = rememberLazyListState()

            // The page count is read through a lambda, so the pager follows model.children as it
            // grows or shrinks without a new state object.
            val pagerState = rememberPagerState(
                pageCount = {
                    model.children.size
                }
            )

            Spacer(Modifier.height(4.dp))
            // Keyed on the loaded flag, so the effect runs again if the flag changes; the inner
            // check keeps the false case from selecting a child or refreshing red points.
            LaunchedEffect(AppUser.childMembersLoaded) {
                if (AppUser.childMembersLoaded) {
                    // putChild hands back an index through its callback, which is used as a page
                    // index to move the name row and pager to that child.
                    model.putChild(child) {
                        scrollToChild(pagerState, it, scope, scrollState)
                    }
                    model.refreshRedPoints()
                }
            }

            // The name row has its own scroll state, separate from the pager, so scrollToChild has
            // to move both.
            LazyRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
                state = scrollState
            ) {
                // The selected name is shown in the onButton color and the others in the tertiary
                // text color, with selection taken from pagerState.currentPage.
                itemsIndexed(model.children) { index, item ->
                    MingText(
                        item.child.name,
                        Modifier
                            .clickNoRipple {
                                scrollToChild(pagerState, index, scope, scrollState)
                            }
                            .padding(6.dp),
                        color = if (index == pagerState.currentPage) MingTheme.colors.onButton else MingTheme.colors.textTertiary,
                        fontSize = 16.sp
                    )
                }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MingTheme.colors.background),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Repeats the outer loaded check; the empty image replaces the pager when
                // model.children is empty.
                if (AppUser.childMembersLoaded) {
                    WithEmptyImage(model.children.isEmpty(), emptyImage = EmptyImage.EmptyQingjia) {
                        // Swiping is turned off, so pages change only through scrollToChild, from
                        // a name tap or the putChild callback.
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 2.dp,
                            userScrollEnabled = false
                        ) { page ->
                            StudentContentPage(
                                needRefreshStudentLeaveList,
                                model,
                                model.children[page],
                                {
                                    // The page's own StudentLeaveData is passed up, so the caller
                                    // knows which child the new leave is for.
                                    onStudentLeaveClicked.invoke(model.children[page])
                                },
                                onRefreshLeaveList
                            ) {
                                // The leave is recorded through willApproveLeave before the sheet
                                // is shown.
                                model.willApproveLeave(model.children[page], it)
                                scope.launch {
                                    modalBottomSheetState.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    } else {
        Spacer(Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
        )
    }
}

/**
 * Entry screen: sets up the bottom sheet, the header and the list content, then lays the
 * full-screen image viewer and loading dialog over them.
 */
@Composable
fun LeaveListPage(
    child: Child?,
    needRefreshStudentLeaveList: MutableState<Boolean>,
    viewModel: AskLeaveViewModel = hiltViewModel(),
    onStudentLeaveClicked: (StudentLeaveData) -> Unit,
    onRefreshLeaveList: () -> Unit,
    onBackClicked: () -> Unit = {},
) {
    // Runs once when the page enters composition and turns off dark status bar icons, to match the
    // colored header behind the top bar.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("家长提交请假页")
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The sheet's cancel and confirm buttons both hide it; only confirm calls approveLeave first.
    ModalBottomSheetLayout(
        sheetContent = {
            AskTwoButtonSheet(
                "提示",
                "确定撤销吗",
                "取消",
                "确定",
                MingTheme.colors.error,
                {
                    scope.launch {
                        // Any exception thrown by hide is caught here, so the launched coroutine
                        // ends without failing.
                        runCatching {
                            modalBottomSheetState.hide()
                        }
                    }
                }
            ) {
                // approveLeave takes no arguments and acts on the leave recorded by
                // willApproveLeave when the sheet was opened.
                viewModel.approveLeave()
                scope.launch {
                    runCatching {
                        modalBottomSheetState.hide()
                    }
                }
            }
        },
        sheetState = modalBottomSheetState
    ) {
        Box {
            // A 200dp primary-colored band sits behind the top bar and the upper part of the list,
            // giving the header its color.
            Spacer(Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MingTheme.colors.primary))
            Column(
                Modifier.fillMaxSize(),
                Arrangement.Top,
                Alignment.Start
            ) {
                PureBackTopBar(
                    stringResource(R.string.school_ask_leave),
                    Modifier,
                    MingTheme.colors.onButton,
                    Color.Transparent,
                    onBackClicked = { onBackClicked() }
                )
                LeaveListContent(
                    child,
                    viewModel,
                    scope,
                    needRefreshStudentLeaveList,
                    onStudentLeaveClicked,
                    onRefreshLeaveList,
                    modalBottomSheetState
                )
            }
        }
    }
    // The viewer is built only while currentImgUrl is not null; the value is cast to ImageInfo to
    // get the start URL, and all currentImages URLs form the gallery.
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            viewModel.currentImages.map { x -> x.url },
            (it as ImageInfo).url,
            viewModel.isShowImageFullScreen
        ) { viewModel.setShowImageFullScreen(false) }
    }
    ShowMingLoadingDialog(viewModel.showLoadingDialog)
    // Enabled only while the full-screen viewer is showing, so Back closes the viewer first;
    // otherwise Back falls through to the default handler.
    BackHandler(viewModel.isShowImageFullScreen, {
        viewModel.setShowImageFullScreen(false)
    })
}

/**
 * One pager page: a pull-to-refresh list of one child's leaves with a fixed button at the bottom
 * to start a new leave.
 */
@Composable
internal fun StudentContentPage(
    needRefreshStudentLeaveList: MutableState<Boolean>,
    model: AskLeaveViewModel,
    data: StudentLeaveData,
    onStudentLeaveClicked: () -> Unit,
    onRefreshLeaveList: () -> Unit,
    onRevokeClicked: (LeaveData) -> Unit
) {
    val leaveDataList = data.leaveDataList
    // The flag is shared by every page; each page that sees it true refreshes, and resetting it to
    // false makes this effect rerun and do nothing.
    LaunchedEffect(needRefreshStudentLeaveList.value) {
        if (needRefreshStudentLeaveList.value) {
            data.refresh()
            needRefreshStudentLeaveList.value = false
        }
    }
    // Null means the list has never loaded, so the first show of a page starts a refresh; once a
    // list exists this effect does nothing.
    LaunchedEffect(leaveDataList) {
        if (leaveDataList == null) {
            data.refresh()
        }
    }
    // The state objects are captured once, so their values are read later as they change.
    val isRefreshing = remember { data.isRefreshing }
    val isLoading = remember { data.isLoading }

    val listState = rememberLazyListState()

    //滑动底部时，加载更多
    LaunchedEffect(Unit) {
        // True when the last visible row is within the last three rows. Example: 20 rows, last
        // visible index 17 gives 18 > 17, true; index 16 gives 17 > 17, false. With no rows, 0 + 1
        // > -3 is true, so an empty list also asks for more when not loading.
        snapshotFlow {
            val lastVisibleItemIndex =
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (listState.layoutInfo.totalItemsCount - 3) && !isLoading.value
        }
            .distinctUntilChanged()
            .filter { it }
            .filter { !isLoading.value }
            .conflate()
            .collect {
                data.loadMore()
            }
    }

    Box(Modifier.fillMaxSize(), Alignment.TopStart) {
        // Pulling refreshes this child's data, the red points and whatever onRefreshLeaveList
        // does.
        PullRefresh(
            isRefreshing.value,
            onRefresh = {
                data.refresh()
                model.refreshRedPoints()
                onRefreshLeaveList()
            }
        ) {
            LazyColumn(
                Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 6.dp)
                    .fillMaxSize(),
                state = listState,
            ) {
                // A null list, before the first load finishes, is shown as no rows.
                val list = leaveDataList ?: emptyList()
                items(list.size) { index ->
                    val item = list[index]
                    // readOnly is false here, so tapping a pending card or its button calls the
                    // revoke callback.
                    StudentLeaveItem(data.child, item, false) {
                        // Taps on rows that are not in the Default step do nothing.
                        if (item.step == LeaveStep.Default) onRevokeClicked.invoke(item)
                    }
                }
            }
        }
        ColorButton(
            "发起请假",
            Modifier
                .align(Alignment.BottomCenter)
                .padding(12.dp)
                .height(48.dp),
        ) {
            // The page's own needRefresh flag is set before leaving for the new-leave screen.
            data.needRefresh = true
            onStudentLeaveClicked.invoke()
        }
    }
}

/**
 * Leave card. With readOnly true it shows the unread dot and a text status for a pending leave;
 * with readOnly false it shows a tappable button instead. The whole card is clickable as well.
 */
@Composable
fun StudentLeaveItem(
    child: Child,
    leaveData: LeaveData,
    readOnly: Boolean = true,
    onClicked: () -> Unit = {}
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple(onClick = onClicked)
            .padding(12.dp)
    ) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier,
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // The unread dot appears only in readOnly mode and only while parentIsRead is
                // false.
                if (readOnly && !leaveData.parentIsRead) {
                    RedPoint(4.dp, Modifier.padding(end = 4.dp), MingTheme.colors.error)
                }
                MingText(
                    "${child.name}的请假",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.weight(1f))
                MingText(
                    leaveData.launchTime.formatTimeAgo(),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(12.dp))
            MingText(
                "事由: ${leaveData.reason}",
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(4.dp))
            MingText(
                "类型: ${leaveData.type.content}",
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(4.dp))
            MingText(
                "开始时间: ${leaveData.startTime.yyyyMMddHHmm()}",
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(4.dp))
            MingText(
                "结束时间: ${leaveData.endTime.yyyyMMddHHmm()}",
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            // Only Default-step leaves get the status line or button; Agree and Disagree are
            // marked by the tag in the corner.
            if (leaveData.step == LeaveStep.Default) {
                Spacer(Modifier.height(12.dp))
                if (readOnly) {
                    MingText(
                        "审批中",
                        Modifier.fillMaxWidth(),
                        color = MingTheme.colors.blue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End
                    )
                } else {
                    // The button has its own click handler calling the same onClicked as the card.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .clickNoRipple(onClick = onClicked)
                            .background(MingTheme.colors.button),
                        Alignment.Center
                    ) {
                        MingText(
                            "审批",
                            color = MingTheme.colors.onButton,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }

        // The tag is aligned to the card's bottom-right corner above the text column; any other
        // step shows no tag.
        if (leaveData.step == LeaveStep.Agree) {
            TagView(true, Modifier.align(Alignment.BottomEnd))
        } else if (leaveData.step == LeaveStep.Disagree) {
            TagView(false, Modifier.align(Alignment.BottomEnd))
        }
    }
}

@Composable
fun TagView(
    passed: Boolean,
    modifier: Modifier = Modifier
) {
    // Color.Unspecified keeps the drawable's own colors instead of tinting it.
    Icon(
        painter = painterResource(if (passed) R.drawable.ic_pass else R.drawable.ic_unpass),
        if (passed) "通过" else "未通过",
        modifier.size(40.dp),
        Color.Unspecified
    )
}

/**
 * Moves the name row and then the pager to index in one coroutine, so the pager animates only
 * after the row has finished scrolling.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun scrollToChild(
    pagerState: PagerState,
    index: Int,
    scope: CoroutineScope,
    scrollState: LazyListState
) {
    // Moving forward, or staying, puts the target name first in the row. Moving back scrolls to
    // the name before it so the previous one stays in view: from page 3 to index 1 the row goes to
    // item 0; to index 0 it stays at 0.
    if (pagerState.currentPage <= index) {
        scope.launch {
            scrollState.animateScrollToItem(index)
            pagerState.animateScrollToPage(index)
        }
    } else {
        scope.launch {
            scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
            pagerState.animateScrollToPage(index)
        }
    }
}
