/*
 * Compose screens list a teacher's own comments class by class: a tab row of class names sits
 * above a pager that cannot be swiped, and each page is a pull-to-refresh list that loads more as
 * it scrolls. TeacherMyCommentPage reads classesNoticeData from the view model and, once it is
 * non-empty, calls putClassId. Its callback and every tab click go through scrollToClass, which
 * first sets currentClassIndex and then animates the tab row and then the pager. Each page's
 * MyCommentContent refreshes its own TeacherCommentData and asks it for more records.
 * TeacherMyCommentItem draws one comment card.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.VerticalLine
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.toSignedString
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Shows one class's comment list; all loading goes through the given TeacherCommentData, and this
 * list only watches scrolling and forwards refresh requests.
 */
@Composable
fun MyCommentContent(data: TeacherCommentData) {

    // Shared between the LazyColumn below and the load-more watcher, so scrolling that list is
    // what drives paging.
    val listState = rememberLazyListState()
    LaunchedEffect(Unit) {
        // Emits the index of the last visible row whenever layout changes; distinctUntilChanged
        // means scrolling within the same last row does not fire again, so a move from last index
        // 9 to 10 calls loadMore once, and staying at 10 does not.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.distinctUntilChanged().filter {
            // A null index means no rows are laid out yet, so there is nothing to page past.
            it != null
        }.filter {
            // Skips loadMore while records is still empty, so the first page comes from refresh
            // below and not from this watcher.
            data.records.isNotEmpty()
        }.distinctUntilChanged().collect {
            data.loadMore()
        }
    }

    // Keyed on data, so a different TeacherCommentData instance is refreshed again; the pager
    // composes only the visible page, so this runs each time a page is composed.
    LaunchedEffect(data) {
        data.refresh()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // isRefreshing comes from data, so the spinner stops only when the data object clears that
        // flag after refresh.
        PullRefresh(
            isRefreshing = data.isRefreshing,
            modifier = Modifier.fillMaxSize(),
            onRefresh = { data.refresh() }
        ) {
            LazyColumn(
                state = listState,
                content = CommentListContent(data)
            )
        }
    }
}

/**
 * One comment card: a date-and-name line, the comment text, then an optional row for the shell
 * change and the measure taken.
 */
@Composable
fun TeacherMyCommentItem(
    content: String,
    name: String,
    dateTime: String,
    shell: Int,
    method: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 12.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The line is built as the date, then 点评, then the name, e.g. a dateTime and name produce
        // "dateTime 点评name" with no further separators.
        MingText(
            text = "$dateTime 点评$name",
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        MingText(
            text = content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        // The extra row appears only if there is something to show; with shell = 0 and a null or
        // blank method the card holds just the header and the content.
        if (shell != 0 || !method.isNullOrBlank()) {
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (shell != 0) {
                    MingText(
                        text = "贝壳",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                    // Colour follows the sign: a positive shell value uses primary, a negative one
                    // uses error; zero never reaches here because of the check above.
                    MingText(
                        text = shell.toSignedString(),
                        color = if (shell > 0) MingTheme.colors.primary else MingTheme.colors.error,
                        fontSize = 14.sp
                    )
                }
                // The divider appears only when both the shell part and the measure part are
                // shown, so it never sits at either end of the row.
                if (shell != 0 && !method.isNullOrBlank()) {
                    VerticalLine(
                        color = MingTheme.colors.dividerDark,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .size(1.dp, 16.dp)
                    )
                }
                if (!method.isNullOrBlank()) {
                    MingText(
                        text = "措施: ${method}",
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/**
 * Page entry point: classId picks the class selected at start, and onBackClicked is handed to the
 * top bar.
 */
@Composable
fun TeacherMyCommentPage(
    classId: String,
    viewModel: TeacherMyCommentViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Keyed on Unit, so it runs once when the page enters composition, switching to light
    // status-bar content over the blue header.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("我的点评生页")

    val scope = rememberCoroutineScope()
    // Box layers a 200dp blue strip behind the column, so the transparent top bar and the tab row
    // sit on blue while the pager area paints its own background.
    Box {
        Spacer(modifier = Modifier
            .height(200.dp)
            .fillMaxWidth()
            .background(MingTheme.colors.teacherBlue))
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val listState = rememberLazyListState()
            // The page count is read through a lambda, so the pager follows the list size as
            // classesNoticeData changes.
            val pagerState = rememberPagerState { viewModel.classesNoticeData.size }

            // Runs again whenever the class list changes; once it is non-empty, putClassId is
            // called with classId and the Int its callback passes is used as the target index in
            // scrollToClass.
            LaunchedEffect(viewModel.classesNoticeData) {
                if (viewModel.classesNoticeData.isNotEmpty()) {
                    viewModel.putClassId(classId) {
                        scrollToClass(viewModel, it, scope, listState, pagerState)
                    }
                }
            }
            PureBackTopBar(
                title = stringResource(id = R.string.school_pub_my_comment),
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                onBackClicked = onBackClicked
            )
            // With no classes, the empty view's refresh action asks the view model to fetch the
            // teacher's classes again.
            if (viewModel.classesNoticeData.isEmpty()) {
                EmptyItem(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MingTheme.colors.background)
                        .padding(top = 80.dp),
                    onRefresh = { viewModel.findTeacherClasses() }
                )
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(4.dp))
                    LazyRow(
                        modifier = Modifier
                            .padding(horizontal = 6.dp),
                        state = listState,
                        content = {
                            itemsIndexed(viewModel.classesNoticeData) { index, item ->
                                MingText(
                                    text = item.teacherClass.className,
                                    modifier = Modifier
                                        .clickable { scrollToClass(viewModel, index, scope, listState, pagerState) }
                                        .padding(horizontal = 6.dp, vertical = 8.dp),
                                    color = MingTheme.colors.onButton,
                                    fontSize = if (viewModel.currentClassIndex == index) 18.sp else 14.sp
                                )
                            }
                        }
                    )
                    // weight(1f) gives the pager all the height left below the tab row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MingTheme.colors.background)
                            .weight(1f)
                            .navigationBarsPadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Swiping is off, so pages change only through scrollToClass and the pager
                        // stays in step with the tab row. With beyondViewportPageCount at 0,
                        // neighbouring pages are not composed ahead of time.
                        HorizontalPager(
                            state = pagerState,
                            beyondViewportPageCount = 0,
                            pageSpacing = 12.dp,
                            userScrollEnabled = false
                        ) {
                            // The page number indexes classesNoticeData directly, so page i always
                            // shows the i-th class in the tab row.
                            MyCommentContent(
                                data = viewModel.classesNoticeData[it]
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Selects a class and brings both the tab row and the pager to it; it is used by tab clicks and by
 * the putClassId callback.
 */
internal fun scrollToClass(
    viewModel: TeacherMyCommentViewModel,
    index: Int,
    scope: CoroutineScope,
    scrollState: LazyListState,
    pagerState: PagerState
) {
    // Same or later index: the tab row scrolls so the target tab is first in view, e.g. going from
    // 3 to 5 puts tab 5 at the start.
    if (viewModel.currentClassIndex <= index) {
        //向右滑动
        viewModel.selectClassIndex(index)
        // Both animations run one after the other in the same coroutine, so the pager starts
        // moving only once the tab row has finished scrolling.
        scope.launch {
            scrollState.animateScrollToItem(index, 0)
            pagerState.animateScrollToPage(index, 0f)
        }
        return
    }
    //向左滑动
    viewModel.selectClassIndex(index)
    scope.launch {
        // Moving left scrolls the tab row to the tab before the target so the previous class stays
        // visible, e.g. going from 3 to 1 scrolls the row to item 0 while the pager goes to page
        // 1; at index 0 it is clamped to 0.
        scrollState.animateScrollToItem(if (index > 0) index.minus(1) else 0, 0)
        pagerState.animateScrollToPage(index, 0f)
    }
}
