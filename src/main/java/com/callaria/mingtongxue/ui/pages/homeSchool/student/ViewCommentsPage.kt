/*
 * Shows a parent the teacher comments for each of their children: a row of child chips sits above
 * a horizontal pager that holds one comment list per child. ViewCommentsPage draws a colored strip
 * with a transparent top bar over it. ViewCommentsContent waits for AppUser.childMembersLoaded,
 * then hands the given child to the view model and uses the index it calls back with to move both
 * the chip row and the pager, through scrollToChild. The chip highlight follows the pager's
 * current page. Each page's ViewCommentContent refreshes its StudentShellData, loads more rows
 * near the end of the list, and marks all comments read when it is disposed.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyImage
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.VerticalLine
import com.callaria.mingtongxue.ui.views.WithEmptyImage
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.toSignedString
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@Composable
fun ViewCommentsPage(
    child: Child,
    model: ViewCommentsViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, so this runs once when the page enters composition; if App.activity is null
    // the safe call skips it.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled =
            false // 设置状态栏图标为浅色
    }

    UmengPage("家长查看点评页")

    // The Box stacks the 200dp primary-colored strip behind the column, so the transparent top bar
    // and the chip row sit on that color, while the content column below paints its own background
    // over the rest.
    Box(contentAlignment = Alignment.TopStart) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(color = MingTheme.colors.primary)
        )

        Column(Modifier.fillMaxSize()) {
            PureBackTopBar(
                title = stringResource(id = R.string.school_sub_comment),
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                onBackClicked = { onBackClicked() }
            )

            ViewCommentsContent(model, child)
        }
    }
}

@Composable
private fun ViewCommentsContent(model: ViewCommentsViewModel, child: Child) {
    // Until the child members are loaded, only a plain background is shown; the list, pager states
    // and effects below are created only after the flag is true.
    if (!AppUser.childMembersLoaded) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MingTheme.colors.background)
        )
    } else {
        Column(
            Modifier
        ) {
            val scrollState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            // The page count is read through a lambda, so the pager picks up changes in the size
            // of model.children.
            val pagerState = rememberPagerState(pageCount = { model.children.size })

            // The callback passed to putChild receives an index, and scrollToChild selects that
            // child and animates both the chip row and the pager to it; red points are refreshed
            // after putChild is called.
            LaunchedEffect(key1 = AppUser.childMembersLoaded) {
                if (AppUser.childMembersLoaded) {
                    model.putChild(child) { index ->
                        scrollToChild(model, index, scope, scrollState, pagerState)
                    }

                    model.refreshRedPoints()
                }

            }

            Spacer(Modifier.height(4.dp))

            LazyRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
                state = scrollState
            ) {
                // The selected chip is the one at pagerState.currentPage, not model.currentIndex,
                // so the highlight also follows manual swipes of the pager.
                itemsIndexed(model.children) { index, item ->
                    MingChildItem(
                        child = item,
                        selected = item == model.children[pagerState.currentPage],
                        hasNewMsg = item.unreadCount
                    ) {
                        // The same rule as scrollToChild: the tapped index is compared with
                        // model.currentIndex before selectChild runs. With the current index at 3,
                        // tapping 5 scrolls the row to item 5 and the pager to page 5, while
                        // tapping 1 scrolls the row to item 0 so the chip before the tapped one
                        // stays visible, then moves the pager to page 1.
                        if (model.currentIndex <= index) {
                            model.selectChild(
                                index
                            )

                            // Both animations run in one coroutine, so the pager starts moving
                            // only after the chip row has finished scrolling.
                            scope.launch {
                                scrollState.animateScrollToItem(index)
                                pagerState.animateScrollToPage(index)
                            }
                        } else {

                            model.selectChild(index)
                            scope.launch {
                                scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
                                pagerState.animateScrollToPage(index)
                            }
                        }

                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MingTheme.colors.background)
            ) {
                if (AppUser.childMembersLoaded) {
                    WithEmptyImage(
                        isEmpty = model.children.isEmpty(),
                        emptyImage = EmptyImage.EmptyDianping
                    ) {

                        // Each page reads its entry from model.children by page index, and a null
                        // entry leaves a blank page in that slot.
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 12.dp
                        ) { page ->
                            val data: StudentShellData? = model.children[page]

                            if (data == null) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(color = MingTheme.colors.background)
                                )
                            } else {
                                // On pull-to-refresh, ViewCommentContent first calls
                                // data.refresh() itself and then this callback, which refreshes
                                // data again and then asks the model to refresh the red points.
                                ViewCommentContent(data)
                                {
                                    data.refresh()
                                    model.refreshRedPoints()
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}

/**
 * Selects the child at index, then scrolls the chip row and the pager to it. Moving forward, or to
 * the same index, puts the chip at the row's start; moving backward scrolls to index minus one,
 * clamped at 0 so index 0 never asks for item -1.
 */
internal fun scrollToChild(
    model: ViewCommentsViewModel,
    index: Int,
    scope: CoroutineScope,
    scrollState: LazyListState,
    pagerState: PagerState,
) {
    if (model.currentIndex <= index) {
        model.selectChild(index)

        scope.launch {
            scrollState.animateScrollToItem(index)
            pagerState.animateScrollToPage(index)
        }
    } else {

        model.selectChild(index)

        scope.launch {
            scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
            pagerState.animateScrollToPage(index)
        }
    }
}

@Composable
fun ViewCommentContent(data: StudentShellData, onRefresh: () -> Unit) {
    // Keyed on data, so a refresh runs when the page first composes and again whenever this slot
    // is given a different StudentShellData instance.
    LaunchedEffect(key1 = data) {
        data.refresh()
    }

    // Runs when the page leaves composition or its data instance changes, marking every comment
    // read.
    DisposableEffect(key1 = data) {
        onDispose {
            // 释放资源
            data.readAllComments()
        }
    }

    // The scroll position is kept per page composition and drives the load-more check below.
    val listState = rememberLazyListState()

    // 监听滚动距离
    LaunchedEffect(Unit) {
        // Fires when the first visible row is within 5 of the end of the loaded list and no load
        // is running. With 20 rows loaded, it fires once the first visible index reaches 15.
        // distinctUntilChanged means holding still at one index never asks twice.
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .filter { index ->
                (index >= data.records.size - 5)
                        && !data.isLoading
            } // 判断是否滚动到底部
            .collect {
                // 请求下一页数据
                if (data.records.isNotEmpty()) {
                    // With no records, index 0 passes the filter because 0 >= -5, but this check
                    // stops a load from starting on an empty list.
                    data.loadMore()
                }
            }
    }

    // While data.isRefreshing is true, PullRefresh shows its refreshing state; a pull refreshes
    // data and then runs the caller's onRefresh.
    PullRefresh(
        isRefreshing = data.isRefreshing,
        modifier = Modifier.fillMaxSize(),
        onRefresh = {
            data.refresh()
            onRefresh()
        },
    ) {
        Column(
            Modifier
                .fillMaxSize(),
        ) {
            // The shell total comes from the child object carried inside data, not from the
            // records in the list.
            MingText(
                text = "本学年成长贝壳: ${data.child.currentShells}个",
                modifier = Modifier.padding(12.dp),
                fontColor = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                state = listState,
            ) {
                // This row is always present, even when there is no comment from today. So the
                // list's item indices, including firstVisibleItemIndex, run one ahead of the
                // positions of the earlier comments.
                item {
                    Column {
                    // A record counts as today's when the first 10 characters of ctime equal
                    // LocalDate.now().toString(), which has the ISO year-month-day form. These
                    // records get the label "今日", and a blank teacher name falls back to "老师". The
                    // filter runs again on every recomposition of this row.
                    data.records.filter { it.ctime.take(10) == LocalDate.now().toString() }.forEach { record -> record.apply {
                        TeacherCommentItem(
                            content = content,
                            name = teacherName.ifEmpty { "老师" },
                            dateTime = "今日",
                            shell = shell,
                            method = method,
                            isRead = true
                        )
                    } }
                    }
                }

                // The remaining records are keyed by their position in the filtered list, so the
                // keys follow the slots rather than the records themselves.
                itemsIndexed(
                    data.records.filterNot { it.ctime.take(10) == LocalDate.now().toString() },
                    key = { index, _ ->
                        index
                    }) { _, item ->
                    TeacherCommentItem(
                        content = item.content,
                        name = item.teacherName,
                        dateTime = item.ctime,
                        shell = item.shell,
                        method = item.method,
                        isRead = true
                    )
                }
            }
        }
    }
}

/**
 * Draws one comment card. The first padding calls act as a margin outside the light background
 * (12dp at the sides and bottom), and the last padding(12.dp) spaces the text inside it.
 */
@Composable
fun TeacherCommentItem(
    content: String,
    name: String,
    dateTime: String,
    shell: Int,
    method: String?,
    isRead: Boolean
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .background(color = MingTheme.colors.backgroundLight)
            .padding(12.dp)
    ) {
        MingText(
            text = "$dateTime ${name}点评",
            fontColor = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )
        Spacer(Modifier.height(4.dp))
        Row (verticalAlignment = Alignment.CenterVertically) {
            // Both callers in this file pass isRead = true, so the red dot is not drawn on this
            // page.
            if (!isRead) {
                RedPoint(
                    size = 4.dp,
                    modifier = Modifier.padding(end = 4.dp),
                    color = MingTheme.colors.error
                )
            }

            MingText(
                text = content,
                fontColor = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
            )
        }

        // The second row is left out when there is no shell change and no measure text. For
        // example, shell 0 with a blank method shows only the heading and the content.
        if (shell == 0 && method.isNullOrBlank()) {

        } else {
            Spacer(Modifier.height(4.dp))

            Row (verticalAlignment = Alignment.CenterVertically) {
                // A nonzero shell shows "贝壳" followed by shell.toSignedString(), colored primary
                // when the value is positive and error when it is negative.
                if (shell != 0) {
                    MingText(
                        text = "贝壳",
                        fontColor = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )

                    MingText(
                        text = shell.toSignedString(),
                        fontColor = if (shell > 0) MingTheme.colors.primary else MingTheme.colors.error,
                        fontSize = 14.sp,
                    )
                }
                // The divider appears only when both the shell part and the measure part are
                // drawn. With shell 3 and method "X", the row reads 贝壳, the signed value, a line,
                // then "措施: X".
                if (shell != 0 && !method.isNullOrBlank()) {
                    VerticalLine(
                        color = MingTheme.colors.dividerDark,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .size(1.dp, 16.dp),
                    )
                }

                if (!method.isNullOrBlank()) {
                    MingText(
                        text = "措施: ${method}",
                        fontColor = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}

// One child chip of the row above the pager; the count marks comments not yet seen.
@Composable
private fun MingChildItem(child: StudentShellData, selected: Boolean, hasNewMsg: Int, onClick: () -> Unit) {
    // The child's fields are passed to ChildItem by position. The selected colors come from the
    // theme, and the unread count is forwarded unchanged.
    ChildItem(
        child.child.name,
        child.child.avatar,
        child.child.isStar,
        child.child.pointLevel,
        child.child.level,
        selected,
        unreadCount = hasNewMsg,
        selectColor = MingTheme.colors.primary,
        selectBackgroundColor = MingTheme.colors.onButton,
        onClick = onClick
    )
}
