/*
 * Shows a teacher which children of a class are subscribed and which are not, as two tabs over a
 * pager. The page passes `classId` to the view model and builds tab labels whose counts come from
 * `subStudentsData`. Each pager page renders `ContentList` for one of the two child lists.
 * Pull-to-refresh and the empty-state retry in those lists both call
 * `studentSubLive.findSubStudents` with the same `classId`.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.response.SubscribeChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AvatarViewNoClick
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubDetailViewModel
import kotlinx.coroutines.launch

/**
 * `classId` is used twice: it is handed to the view model once, and it is passed down to each list
 * so its refresh and retry can fetch for the same class.
 */
@Composable
fun SubDetailPage(
    classId: String,
    viewModel: HomeWorkSubDetailViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // The `Unit` key makes this run once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // `LaunchedEffect` runs after composition, so the first frame reads whatever `subStudentsData`
    // holds before `putClassId` runs. This effect re-runs only if the page is recomposed with a
    // different `classId`.
    LaunchedEffect(classId) { viewModel.putClassId(classId) }

    UmengPage("老师订阅详情页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding()
    ) {
        PureBackTopBar(title = "订阅详情", backgroundColor = MingTheme.colors.backgroundLight) {
            onBackClicked.invoke()
        }

        val coroutineScope = rememberCoroutineScope()
        val subData = viewModel.subStudentsData
        // A null data object or a null list counts as 0. For example, 3 subscribed children and no
        // unsubscribed list give the counts 3 and 0.
        val subscribeChildCount = subData?.subscribeChild?.size ?: 0
        val unSubscribeChildCount = subData?.unSubscribeChild?.size ?: 0

        // The nested template only wraps the count in parentheses, so a count of 3 gives the label
        // "已订阅(3)".
        val items = listOf("已订阅${"($subscribeChildCount)"}", "未订阅${"($unSubscribeChildCount)"}")
        // There are always two labels, so the pager has two pages. A page index equals its label
        // index, which is what the tab highlighting compares with `currentPage`.
        val pagerState = rememberPagerState(pageCount = { items.size })
        Column {

            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .background(MingTheme.colors.dividerDark)
                    .padding(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Every tab takes an equal share of the row. The tab whose index is the current
                // page gets the light background and semibold primary text; the others blend into
                // the darker strip.
                items.forEachIndexed { index, item ->
                    Box(
                        Modifier
                            .weight(1f)
                            .background(
                                color = if (pagerState.currentPage == index)
                                    MingTheme.colors.backgroundLight
                                else
                                    MingTheme.colors.dividerDark,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .clickNoRipple {
                                // `animateScrollToPage` is a suspend function, so it runs in the
                                // scope remembered by this composition. The animation is cancelled
                                // if the page leaves composition.
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        MingText(
                            text = item,
                            color = if (pagerState.currentPage == index)
                                MingTheme.colors.textPrimary
                            else
                                MingTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = if (pagerState.currentPage == index)
                                FontWeight.SemiBold
                            else
                                FontWeight.Normal,
                            maxLines = 1,
                        )
                    }
                }
            }
            // Pages are switched only through the tabs above
            HorizontalPager(state = pagerState, pageSpacing = 12.dp, userScrollEnabled = false) {
                // Page 0 shows the subscribed list and any other index, here only 1, shows the
                // unsubscribed list. Both pages read `subStudentsData` directly, not the local
                // `subData`.
                if (it == 0)
                    ContentList(classId, viewModel.subStudentsData?.subscribeChild, viewModel)
                else
                    ContentList(classId, viewModel.subStudentsData?.unSubscribeChild, viewModel)
            }
        }
    }
}

/**
 * Renders one list of children with pull-to-refresh. Refreshing goes through
 * `model.studentSubLive` rather than a method on the view model itself.
 */
@Composable
private fun ContentList(
    classId: String,
    children: List<SubscribeChildItem>?,
    model: HomeWorkSubDetailViewModel
) {
    val refresh = model.studentSubLive
    // The remember has no key, so the isRefreshing state read on first composition is
    // kept for as long as this list stays composed. Reading it through the delegate recomposes
    // when it changes.
    val isRefresh by remember { refresh.isRefreshing }
    // The pull gesture refetches for `classId`, and `isRefresh` drives the refresh indicator.
    PullRefresh(isRefresh, onRefresh = { refresh.findSubStudents(classId) }) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A null or empty list gets one `EmptyItem` whose click retries the same fetch. The
            // `let` below adds no rows for null and zero rows for an empty list, so only one of
            // the two ever shows content.
            if (children.isNullOrEmpty()) {
                item {
                    EmptyItem(
                        text = "暂无订阅",
                    ) {
                        refresh.findSubStudents(classId)
                    }
                }
            }
            children?.let { list ->
                itemsIndexed(list) { index, child ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The avatar shows the parent's picture, while the name beside it is the
                        // child's nickname.
                        AvatarViewNoClick(
                            url = child.parentAvatar,
                            size = 40.dp
                        )

                        Spacer(Modifier.width(12.dp))
                        MingText(text = child.nickname, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                        // The weighted spacer pushes the unbound note to the right edge of the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                        // The grey note appears only when `isParentBind` is false.
                        if (!child.isParentBind) {
                            MingText(text = "家长未绑定", color = MingTheme.colors.textTertiary, fontSize = 14.sp)
                        }
                    }
                    // A divider goes under every row except the last: with 3 rows, only indexes 0
                    // and 1 get one.
                    if (index < list.size - 1) Divider(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MingTheme.colors.divider,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
