/*
 * Builds the notice list screen: a colored header band with a back bar and a row of child names,
 * over a pager that holds one notice list per child. MessageListPage passes the view model and
 * callbacks to MessageListContent. MessageListContent waits for AppUser.childMembersLoaded, then
 * shares one pager state between the name row and the pager, so a tap on a name turns both. Each
 * page, drawn by NoticePageContent, fetches its StudentNoticeData when the list is null, refreshes
 * on pull or when needRefresh is set, and asks for more when the last row shows. StudentNoticeItem
 * draws one notice card and sends taps back through the callbacks.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.StudentNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData2
import com.callaria.mingtongxue.ui.pages.home.RedCountPoint
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyImage
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.WithEmptyImage
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.littleString
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Screen entry point. needRefresh is owned by the caller and handed down to every page, and a page
 * sets it back to false once it has acted on it.
 */
@Composable
fun MessageListPage(
    needRefresh: MutableState<Boolean>,
    viewModel: MessageViewModel = hiltViewModel(),
    onGoHomeSchoolNoticeDetailClicked: (StudentNoticeData, TeacherNoticeData2) -> Unit,
    onRefreshNoticeList: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, so this runs once each time the page enters composition. It sets
    // statusBarDarkContentEnabled to false so the status bar sits over the primary-colored band.
    // It does nothing when App.Companion.activity is null, and nothing here sets the flag back.
    LaunchedEffect(Unit) {
        App.Companion.activity?.apply {
            systemUiController.run {
                statusBarDarkContentEnabled = false
            }
        }

    }
    UmengPage("\u5bb6\u957f\u67e5\u770b\u901a\u77e5\u9875")
    // The 200dp primary-colored Spacer is drawn first and the Column on top of it, so the top bar
    // and the name row sit over the band. The notice area below paints its own background over the
    // rest of the band.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        //背景
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MingTheme.colors.primary)
        )
        //主体
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar has a transparent background so the band shows through, and its only action
            // is to forward the back tap.
            PureBackTopBar(
                title = stringResource(R.string.school_sub_notice),
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent
            ) {
                onBackClicked.invoke()
            }
            MessageListContent(
                viewModel,
                needRefresh,
                onGoHomeSchoolNoticeDetailClicked,
                onRefreshNoticeList
            )
        }
    }
}

/**
 * Draws the child-name row and the per-child pager once children are loaded. Until then it shows a
 * plain background-filled Spacer.
 */
@Composable
private fun MessageListContent(
    model: MessageViewModel,
    needRefresh: MutableState<Boolean>,
    onGoHomeSchoolNoticeDetailClicked: (StudentNoticeData, TeacherNoticeData2) -> Unit,
    onRefreshNoticeList: () -> Unit
) {
    if (AppUser.childMembersLoaded) {
        // Keyed on the loaded flag, so red points are refreshed each time this branch enters
        // composition with children loaded. The inner check repeats the outer one.
        LaunchedEffect(AppUser.childMembersLoaded) {
            if (AppUser.childMembersLoaded) {
                model.refreshRedPoints()
            }
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //孩子选择器
            val lazyListState = rememberLazyListState()
            // pageCount is a lambda, so the pager reads model.children.size each time and follows
            // the list as it changes.
            val pagerState = rememberPagerState(
                pageCount = {
                    model.children.size
                }
            )
            val scope = rememberCoroutineScope()
            Spacer(modifier = Modifier.height(4.dp))
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
                state = lazyListState
            ) {
                // A tap on name i first animates the pager to page i and then scrolls the name row
                // to item i. Both run in order in one coroutine, so the row only moves after the
                // pager animation has finished.
                itemsIndexed(model.children) { index, child ->
                    MingText(
                        text = child.child.name,
                        modifier = Modifier
                            .padding(vertical = 10.dp, horizontal = 6.dp)
                            .clickNoRipple {
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                    lazyListState.animateScrollToItem(index)
                                }
                            },
                        color = if (pagerState.targetPage == index) {
                            // White is used when pagerState.targetPage equals this index, so the
                            // highlight moves to a tapped name as soon as the pager starts
                            // animating toward it.
                            Color.White
                        } else {
                            MingTheme.colors.textPlaceholder
                        },
                        fontSize = 18.sp
                    )
                }
            }
            // weight(1f) gives this area all the height left under the top bar and name row, and
            // its background covers the lower part of the band.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(MingTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // This is always true here, since the enclosing branch already required it.
                if (AppUser.childMembersLoaded) {
                    WithEmptyImage(
                        isEmpty = model.children.isEmpty(),
                        emptyImage = EmptyImage.EmptyXiaoxi,
                    ) {
                        // User swiping is turned off, so pages change only through taps on names.
                        // isEmpty is passed as true when there are no children, and then there are
                        // also no pages.
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 12.dp,
                            userScrollEnabled = false
                        ) { index ->
                            NoticePageContent(
                                model.children[index],
                                needRefresh,
                                model,
                                onGoHomeSchoolNoticeDetailClicked,
                                onRefreshNoticeList
                            )
                        }
                    }
                }
            }
        }
    } else {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
        )
    }
}

/**
 * Shows one child's notices and drives loading for that child. A null noticeDataList means that
 * child's list has not been fetched yet.
 */
@Composable
private fun NoticePageContent(
    data: StudentNoticeData,
    needRefresh: MutableState<Boolean>,
    model: MessageViewModel,
    onGoDetailClicked: (StudentNoticeData, TeacherNoticeData2) -> Unit,
    onRefreshNoticeList: () -> Unit
) {
    // Captured once per composition. The row count and the rows below both read this same list,
    // and a null list gives zero rows.
    val noticeDataList = data.noticeDataList
    //拉取数据
    LaunchedEffect(noticeDataList) {
        // The effect reruns whenever a different list object arrives, but it only fetches while
        // the list is still null.
        if (noticeDataList == null) {
            data.refresh()
        }
    }
    //外部要求刷新
    LaunchedEffect(needRefresh.value) {
        // Every page the pager has composed shares this flag. After a refresh it is set back to
        // false, and that change of key relaunches the effect, which then does nothing. A page
        // that already finds it false skips the refresh.
        if (needRefresh.value) {
            data.refresh()
            needRefresh.value = false
        }
    }
    val listState = rememberLazyListState()
    // The remembered value is the State object itself, so reading isMoreLoading through the
    // delegate always gives its current value.
    val isMoreLoading by remember {
        data.isLoading
    }
    val isRefreshing by remember {
        data.isRefreshing
    }
    //滑动到底部时加载更多
    LaunchedEffect(Unit) {
        // Emits true when the last visible row is the last item. For example, with 20 items and
        // rows 14..19 visible, 19 >= 19 gives true. An empty list gives totalItemsCount 0, so it
        // never asks for more.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // distinctUntilChanged passes only changes, so staying at the bottom does not repeat
            // loads. A hit dropped while loading is not retried until the user scrolls off the end
            // and back. conflate keeps only the latest value if loadMore is still busy.
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .filter { !isMoreLoading }
            .conflate()
            .collect {
                data.loadMore()
            }
    }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A pull reloads this child's list and the view model's red points, and tells the caller
        // through onRefreshNoticeList.
        PullRefresh(refreshing = isRefreshing, onRefresh = {
            data.refresh()
            model.refreshRedPoints()
            onRefreshNoticeList.invoke()
        }) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 6.dp)
                    .fillMaxSize(),
                state = listState
            ) {
                // Both the card tap and the ask-row tap send the page's StudentNoticeData and the
                // tapped notice to the same callback. Empty content and an empty teacher name are
                // replaced with fixed fallback text.
                items(noticeDataList?.size ?: 0) { index ->
                    StudentNoticeItem(
                        title = noticeDataList!![index].teacherNotice.title,
                        content = noticeDataList[index].teacherNotice.content.ifEmpty { "无内容" },
                        newAskCount = noticeDataList[index].newAskCount,
                        newAsk = noticeDataList[index].newAsk,
                        dateTime = noticeDataList[index].teacherNotice.dateTime.formatTimeAgo(),
                        isRead = noticeDataList[index].isRead,
                        isReplied = noticeDataList[index].isReplied,
                        who = noticeDataList[index].teacherName.ifEmpty { "无名" },
                        onGoDetailClicked = {
                            onGoDetailClicked.invoke(data, noticeDataList[index])
                        },
                        onGoAskClicked = {
                            onGoDetailClicked.invoke(data, noticeDataList[index])
                        }
                    )
                }
            }
        }
    }
}

/**
 * A stateless notice card: every value is prepared by the caller, and both taps are only
 * forwarded.
 */
@Composable
fun StudentNoticeItem(
    title: String,
    content: String,
    newAskCount: Int,
    who: String,
    newAsk: String? = null,
    dateTime: String,
    isReplied: Boolean = false,
    isRead: Boolean = false,

    onGoDetailClicked: () -> Unit,
    onGoAskClicked: () -> Unit
) {
    // The order of modifiers matters here. The 6dp vertical padding sits outside the background
    // and the click area, so the gaps between cards are neither painted nor clickable. The 12dp
    // padding sits inside both.
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .background(
                MingTheme.colors.backgroundLight,
            )
            .clickNoRipple {
                onGoDetailClicked.invoke()
            }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The red dot is shown only for unread notices.
            if (isRead.not())
                RedPoint(
                    size = 4.dp,
                    modifier = Modifier.padding(end = 4.dp),
                    color = MingTheme.colors.error
                )
            MingText(
                text = title,
                modifier = Modifier
                    .weight(1f),
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.width(8.dp))
            // When isReplied is true, the label shows the replied text in the tertiary color.
            // Otherwise it shows the detail text in the primary color.
            MingText(
                text = if (isReplied) "已回复" else "详情",
                color = if (isReplied) MingTheme.colors.textTertiary else MingTheme.colors.primary,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        MingText(
            text = content,
            modifier = Modifier
                .fillMaxWidth(),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,

            maxLines = 2
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText(
                text = who,
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            // The weighted Spacer pushes the date to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                text = dateTime,
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // clickNoRipple is applied to the full-width pill row, so a tap on its icons or text also
        // counts as the ask tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple {
                    onGoAskClicked.invoke()
                }
                .background(
                    MingTheme.colors.background,
                    RoundedCornerShape(50)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                Icon(
                    painter = painterResource(R.drawable.ic_ask),
                    contentDescription = "问",
                    modifier = Modifier
                        .padding(8.dp)
                        .background(
                            MingTheme.colors.primary,
                            RoundedCornerShape(50)
                        )
                        .padding(2.dp),
                    tint = Color.Unspecified
                )
                // The badge appears only for a positive count, and its text comes from
                // littleString.
                if (newAskCount > 0)
                    RedCountPoint(
                        text = newAskCount.littleString(),
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                        fontSize = 10.sp
                    )
            }
            // A null or blank newAsk shows the fallback text, so the !! is reached only when
            // newAsk is non-null.
            MingText(
                text = if (newAsk.isNullOrBlank().not()) newAsk!! else "暂无提问",
                modifier = Modifier
                    .weight(1f),
                color = MingTheme.colors.textPrimary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                tint = MingTheme.colors.textTertiary,
            )
        }
    }

}
