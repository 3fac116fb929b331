/*
 * Draws the teacher's homework-plan screen: a row of classes above a pager with one page per entry
 * of viewModel.classesNoticeData, or an empty-state message when that list is empty. Each page is
 * a NoticePageContent that refreshes its ClassHomeWorkData on first show, on pull, or when the
 * caller sets needRefreshTeacherNoticeData, and loads more when scrolled to the end. Deletion goes
 * through a confirm bottom sheet whose OK calls viewModel.deleteHomeWork() and then hides the
 * sheet. TeacherHomeWorkItem is a single plan card, with either a delete icon or the teacher's
 * name in its header and a strip showing the latest question.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ModalBottomSheetLayout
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.ui.pages.home.RedCountPoint
import com.callaria.mingtongxue.ui.pages.homeSchool.student.ColorButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.littleString
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class
)
@Composable
fun HomeWorkPubListPage(
    needRefreshTeacherNoticeData: MutableState<Boolean>,
    viewModel: HomeWorkPubViewModel = hiltViewModel(),
    onNoticeClicked: (teacherClass: TeacherClass) -> Unit,
    onGoHomeSchoolNoticeDetailClicked: (id: String) -> Unit,
    onBackClicked: () -> Unit,
    onGoSubDetailClicked: (classId: String) -> Unit,
) {
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the page enters composition, switching the status
        // bar to light content over the blue header; if App.activity is null nothing changes.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("老师作业计划页")
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // sheetState.hide() is a suspend call and the button callbacks are not, so they launch it in
    // this scope, which is tied to the page's composition.
    val androidCoroutine = rememberCoroutineScope()

    /**
     * 对话框
     */
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetContent = {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要删除这条作业计划吗",
                cancelText = "取消",
                okText = "删除",
                okColor = MingTheme.colors.error,
                onCancelClicked = {
                    androidCoroutine.launch {
                        // Cancel only hides the sheet and leaves the view model untouched.
                        sheetState.hide()
                    }
                },
                onOkClicked = {
                    viewModel.deleteHomeWork()
                    androidCoroutine.launch {
                        // deleteHomeWork takes no id, so the item to delete comes from state the
                        // view model already holds, not from this sheet; the delete is requested
                        // before the hide is launched.
                        sheetState.hide()
                    }
                }
            )
        }
    ) {
        val title = stringResource(R.string.school_pub_homework)
        // Null when there are no classes, so the top bar gets no right-hand label text.
        val rightText = when (viewModel.classesNoticeData.isEmpty()) {
            true -> null
            false -> "订阅详情"
        }
        val rightColor = MingTheme.colors.onButton
        // The page count is passed as a lambda, so it is read again rather than fixed at first
        // composition; it matches the size of the list indexed in the pager below.
        val pagerState = rememberPagerState { viewModel.classesNoticeData.size }

        val listState = rememberLazyListState()
        // The Box stacks a 200dp blue strip behind the column, and the transparent top bar and
        // class row draw over it.
        Box(contentAlignment = Alignment.TopStart) {
            /**
             * 布局背景
             */
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MingTheme.colors.teacherBlue)
            )
            Column(modifier = Modifier.fillMaxSize()) {
                /**
                 * 作业标题栏
                 */
                PureBackTopBar(
                    title = title,
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = Color.Transparent,
                    rightText = rightText,
                    rightTextColor = rightColor,
                    // With no class on the current page, the tap does nothing.
                    onRightClicked = GoSubDetailAction(viewModel, pagerState, onGoSubDetailClicked),
                    onBackClicked = onBackClicked
                )
                // The same isEmpty check chooses both the top-bar label and this body, so the
                // right-hand text only appears while there are pages to show.
                when (viewModel.classesNoticeData.isEmpty()) {
                    /**
                     * 空数据显示
                     */
                    true -> EmptyItem(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MingTheme.colors.background)
                            .padding(top = 80.dp),
                        text = "您未担任任何班级的任课老师，无法使用该功能。\n若有疑问，请联系学校管理员进行处理。",
                        onRefresh = {
                            viewModel.findTeacherClasses()
                        }
                    )

                    // Non-empty case: the class row sits on the blue strip, and the pages sit
                    // below it on the normal background.
                    false -> Column(modifier = Modifier.fillMaxSize()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        LazyRow(
                            modifier = Modifier.padding(horizontal = 6.dp),
                            state = listState
                        ) {
                            // HomeWorkPubListLazyRowContent returns a LazyListScope block, applied
                            // here to this row's scope; it gets the pager state and the coroutine
                            // scope, which ties the row to the pager below.
                            HomeWorkPubListLazyRowContent(viewModel, pagerState, androidCoroutine, listState)(this)
                        }
                        // weight(1f) gives the pager all the height left under the class row, and
                        // navigationBarsPadding keeps it clear of the system navigation bar.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MingTheme.colors.background)
                                .weight(1f)
                                .navigationBarsPadding(),
                        ) {
                            Spacer(modifier = Modifier.height(6.dp))
                            // 页面切换仅由上方选择栏控制，禁止手势滑动
                            HorizontalPager(
                                state = pagerState,
                                pageSpacing = 12.dp,
                                userScrollEnabled = false
                            ) { page ->
                                NoticePageContent(
                                    needRefreshTeacherNoticeData = needRefreshTeacherNoticeData,
                                    data = viewModel.classesNoticeData[page],
                                    onNoticeClicked = onNoticeClicked,
                                    onGoHomeSchoolNoticeDetailClicked = onGoHomeSchoolNoticeDetailClicked,
                                    onDeleteClicked = HomeWorkPubSelectSheetAction(
                                        viewModel,
                                        viewModel.classesNoticeData[page],
                                        androidCoroutine,
                                        sheetState
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one class's plans: a pull-to-refresh list with load-more at the end and a floating publish
 * button for that class.
 */
@Composable
internal fun NoticePageContent(
    needRefreshTeacherNoticeData: MutableState<Boolean>,
    data: ClassHomeWorkData,
    onNoticeClicked: (teacherClass: TeacherClass) -> Unit,
    onGoHomeSchoolNoticeDetailClicked: (id: String) -> Unit,
    onDeleteClicked: (id: String) -> Unit
) {
    // Keyed on the flag's value, so the effect runs again each time it flips; clearing it after
    // the refresh keeps a later run from refreshing a second time.
    LaunchedEffect(needRefreshTeacherNoticeData.value) {
        if (needRefreshTeacherNoticeData.value) {
            data.refresh()
            needRefreshTeacherNoticeData.value = false
        }
    }
    val noticeDataList = data.noticeDataList
    // A null list means this class has not loaded yet, so the first show triggers a refresh; an
    // empty list that has already loaded does not.
    LaunchedEffect(noticeDataList) {
        if (noticeDataList == null) {
            data.refresh()
        }
    }
    val listState = rememberLazyListState()
    // isLoading and isRefreshing are read through .value, so keeping each object once still lets
    // later reads see their current values.
    val loading = remember { data.isLoading }
    val refresh = remember { data.isRefreshing }
    // 滑动到列表底部且当前未在加载时加载更多
    LaunchedEffect(Unit) {
        // This flow emits whether the last visible row is the last item. With 20 items and row 19
        // visible, 19 >= 19 gives true; with no items, the 0 fallback gives 0 >= -1, which is also
        // true, so an empty list asks for one load-more.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // distinctUntilChanged passes only changes, so loadMore runs once per arrival at the
            // end rather than on every layout pass there; it also skips the call while a load is
            // already running.
            lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .filter { !loading.value }
            .collect {
                data.loadMore()
            }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Pulling calls data.refresh, and the spinner follows isRefreshing.
        PullRefresh(
            isRefreshing = refresh.value,
            onRefresh = data::refresh
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize(),
                state = listState
            ) {
                // Passes the list as is, null included, together with the page's data and both
                // callbacks.
                noticeListContent(noticeDataList, data, onGoHomeSchoolNoticeDetailClicked, onDeleteClicked)
            }
        }
        // Placed in the Box after the list, so it draws over the bottom of the list; it opens
        // publishing for this page's teacherClass.
        ColorButton(
            title = "发布计划",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(12.dp)
                .height(48.dp),
            onClicked = { onNoticeClicked.invoke(data.teacherClass) },
            buttonColor = MingTheme.colors.teacherBlue
        )
    }
}

/**
 * One homework card. Tapping the card goes to its detail, tapping the question strip goes to
 * questions, and the delete icon is only there when showDelete is true.
 */
@Composable
fun TeacherHomeWorkItem(
    title: String,
    content: String,
    teacherName: String,
    showDelete: Boolean,
    dateTime: String,
    newAsk: String? = null,
    newAskCount: Int,
    onGoDetailClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onGoAskClicked: () -> Unit
) {
    // The outer vertical padding comes before background, so the 6dp gaps between cards stay
    // unpainted; the inner 12dp comes after the click modifier, so the padded area is still part
    // of the tap target.
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple(onClick = onGoDetailClicked)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With showDelete the header is the date plus a delete icon pushed to the right edge;
            // otherwise it is the teacher name on the left and the date on the right.
            when {
                showDelete -> {
                    MingText(
                        text = dateTime,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The icon has its own click handler for delete, separate from the card-wide
                    // detail click.
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = "删除",
                        modifier = Modifier
                            .size(20.dp)
                            .clickNoRipple(onClick = onDeleteClicked),
                        tint = MingTheme.colors.textTertiary
                    )
                }

                else -> {
                    MingText(
                        text = teacherName,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(
                        text = dateTime,
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )
                }
            }

        }
        Spacer(modifier = Modifier.height(10.dp))
        // The title is cut to two lines and the body below to three, both ending in an ellipsis.
        MingText(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(8.dp))
        MingText(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The whole pill-shaped strip is one tap target for questions, drawn on the page
        // background colour inside the lighter card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(onClick = onGoAskClicked)
                .background(MingTheme.colors.background, CircleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                Icon(
                    painter = painterResource(R.drawable.ic_ask),
                    contentDescription = "问",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(8.dp)
                        .background(MingTheme.colors.teacherBlue, CircleShape)
                        .padding(2.dp)
                )
                // The red count badge shows only for counts above zero. For example, 3 draws a
                // badge at the icon's top-right corner, and 0 draws nothing.
                when (newAskCount > 0) {
                    true -> RedCountPoint(
                        text = littleString(newAskCount),
                        modifier = Modifier.align(Alignment.TopEnd),
                        fontSize = 10.sp
                    )

                    false -> Unit
                }
            }
            // Both null and blank text fall back to the placeholder, so "  " shows "暂无提问" while
            // "作业太难" is shown as is, on one ellipsized line.
            val showTitle = when (newAsk) {
                null -> "暂无提问"
                else -> when (newAsk.isBlank()) {
                    true -> "暂无提问"
                    false -> newAsk
                }
            }
            MingText(
                text = showTitle,
                modifier = Modifier.weight(1f),
                color = MingTheme.colors.textPrimary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The empty contentDescription leaves this trailing arrow without a spoken label.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                tint = MingTheme.colors.textTertiary,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}
