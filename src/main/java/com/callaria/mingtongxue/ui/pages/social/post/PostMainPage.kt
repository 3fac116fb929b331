/*
 * Builds a four-tab post feed screen: a header card holding a top bar, a tab row and a post
 * button, above a horizontal pager whose pages each show one feed object from the shared view
 * model. The tab row and the pager share one pager state, so tapping a tab animates the pager and
 * the pager's current page decides which tab is highlighted. Callers can ask for a refresh by
 * setting an outside MutableState flag to true; an effect then calls refreshPagerPage with the
 * pager state and view model, and clears the flag. Each child page picks its feed by index, loads
 * it when empty, loads more near the list end and hides posts whose detail id is in
 * App.deletedPostIds.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.home.PostButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.HorizontalLine
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.PostMainViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun PostMainPage(
    needRefreshPostMain: MutableState<Boolean>,
    viewModel: PostMainViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
    onGoPostDetailClicked: (postId: String, articleId: String) -> Unit,
    onGoPostingClicked: () -> Unit,
    onGoUserHomeClicked: (userId: String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // The list size sets the pager's page count, and the label order must match the index-to-feed
    // mapping in PostChildPage (0 to post1, 1 to post2, 2 to post3, 3 to post4).
    val pages = listOf("推荐", "动态", "我的发布", "关注")
    val pagerState = rememberPagerState {
        pages.size
    }

    // 监听刷新状态
    LaunchedEffect(needRefreshPostMain.value) {
        // The effect is keyed on the flag, so resetting it to false restarts the effect once more,
        // and this check makes that second run do nothing.
        if (needRefreshPostMain.value) {
            // The refresh is launched in the composition's scope rather than the effect's own
            // coroutine. Resetting the flag right after restarts the effect, which cancels the
            // effect's coroutine, so work started there would be cut off.
            coroutineScope.launch {
                // 刷新当前Tab的内容
                refreshPagerPage(
                    pagerState,
                    viewModel
                )
            }
            // 重置刷新标志
            needRefreshPostMain.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background), verticalArrangement = Arrangement.Top
    ) {
        // 标题栏
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape
        ) {
            Column(
                modifier = Modifier
                    .background(MingTheme.colors.backgroundLight)
                    .statusBarsPadding(), verticalArrangement = Arrangement.Top
            ) {
                PostMainTopBar(
                    title = stringResource(id = R.string.huyantieba),
                    onBackClick = onBackClicked,
                    onHomeClick = onBackHomeClicked
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tab column is sized to its widest child, so the underline, which fills
                    // the column's width, matches the width of the label text.
                    pages.forEachIndexed { index, tab ->
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .clickNoRipple {
                                    coroutineScope.launch {
                                        // animateScrollToPage suspends, so the click handler
                                        // starts it in a coroutine instead of calling it directly.
                                        pagerState.animateScrollToPage(
                                            page = index, pageOffsetFraction = 0f
                                        )
                                    }
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = tab, color = when (pagerState.currentPage) {
                                    index -> MingTheme.colors.primary
                                    else -> MingTheme.colors.textTertiary
                                }, fontSize = 16.sp, softWrap = false, maxLines = 1
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            HorizontalLine(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(2.dp),
                                color = when (pagerState.currentPage) {
                                    // Inactive tabs still draw a transparent 2dp line, so every
                                    // tab has the same height and the row does not shift when the
                                    // selection changes.
                                    index -> MingTheme.colors.primary
                                    else -> Color.Transparent
                                }
                            )
                        }

                        // Gaps go only between tabs, so four tabs get three 12dp spacers and none
                        // after the last.
                        if (index < pages.lastIndex) {
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    }
                    Spacer(modifier = Modifier.weight(1F, false))
                    // 发布按钮
                    PostButton(
                        onClick = onGoPostingClicked
                    )
                }
            }
        }

        // The pager passes the page index through to PostChildPage, which turns it into a feed.
        HorizontalPager(state = pagerState, pageSpacing = 12.dp) { page ->
            PostChildPage(page, viewModel, onGoPostDetailClicked, onGoUserHomeClicked)
        }
    }
}

/**
 * 页面
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun PostChildPage(
    page: Int,
    viewModel: PostMainViewModel,
    onGoPostDetailClicked: (postId: String, articleId: String) -> Unit,
    onGoUserHomeClicked: (userId: String) -> Unit,
) {
    // Any index other than 1, 2 or 3, including 0, falls to post1.
    val post = when (page) {
        1 -> viewModel.post2
        2 -> viewModel.post3
        3 -> viewModel.post4
        else -> viewModel.post1
    }
    // The list starts out empty until the LiveData emits, so the first-load check below sees an
    // empty feed on first composition.
    val allPosts by post.posts.observeAsState(emptyList())
    val isRefreshing by remember { post.isRecommendRefreshing }
    val isMoreLoading by remember { post.isRecommendLoading }
    val listState = rememberLazyListState()

    // 检查是否滚动到底部（距离末尾不超过两项）
    val isScrolledToBottom by remember {
        derivedStateOf {
            // Example: with 20 items and last visible index 18, 20 - 18 = 2 gives true, while at
            // index 17 the gap is 3 and gives false. When no item is visible, the index is null
            // and the result is false.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            lastVisibleIndex != null && totalItemsCount - lastVisibleIndex <= 2
        }
    }
    val posts by remember {
        derivedStateOf {
            // Deleted posts are filtered out here and not in the feed, so the empty check and the
            // list both work on what remains after filtering.
            allPosts.filter { it.detailId !in App.deletedPostIds }
        }
    }
    // 首次自动刷新
    LaunchedEffect(Unit) {
        // This runs each time the page enters composition, for example when the pager brings it
        // back. A feed that already has visible posts is not reloaded.
        if (posts.isEmpty()) {
            post.refreshRecommends(App.appUser.id)
        }
    }

    // 监听滚动到底部时自动加载更多
    LaunchedEffect(isScrolledToBottom) {
        // The effect is keyed on a boolean, so it fires only when the list reaches the bottom
        // zone, not on every scroll within it. A load that is already running is not started
        // again.
        if (isScrolledToBottom && !isMoreLoading) {
            post.loadMoreRecommends(App.appUser.id)
        }
    }

    // 使用下拉刷新包裹
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            // 刷新时调用对应页面的刷新方法
            post.refreshRecommends(App.appUser.id)
        }
    ) {
        // Because the check uses the filtered list, a feed whose posts have all been deleted shows
        // the empty content.
        WithEmptyContent(
            isEmpty = posts.isEmpty()
        ) {
            PostList(
                posts = posts,
                state = listState, modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // A clicked item passes its detailId as the postId argument and its id as the
                // articleId argument.
                onGoPostDetailClicked(it.detailId, it.id)
            }
        }
    }
}

/**
 * Draws a 44dp bar with a back icon at the start and a centred bold title. The title is placed
 * against the Box, not next to the icon, so it stays centred whatever the icon's width.
 */
@Composable
fun PostMainTopBar(
    title: String, onBackClick: () -> Unit, onHomeClick: () -> Unit, modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 12.dp)
    ) {
        // Tint Unspecified draws the drawable in its own colours rather than tinting it with the
        // content colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            modifier = modifier
                .align(Alignment.CenterStart)
                .clickNoRipple {
                    onBackClick()
                },
            tint = Color.Unspecified
        )

        // A long title is cut with an ellipsis, and because it is centred in the full bar it can
        // run under the back icon.
        Text(
            text = title,
            modifier = modifier.align(Alignment.Center),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

    }
}
