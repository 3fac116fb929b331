/*
 * Shows a product-review page: a top bar above a two-column staggered grid of recommendation
 * cards, wrapped in pull-to-refresh. The list comes from the view model's suggests LiveData, and
 * the refreshing and loading flags drive the refresh indicator and paging. Recommendations are
 * refreshed once when the page enters composition and again on each pull. The grid's scroll state
 * feeds a derived near-bottom flag that asks the model for more items. Tapping a card hands its
 * KnowledgeDetail to the caller through onGoDetailClicked.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.DetailTopBar
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.ProductReviewViewModel

/**
 * 产品测评主页面
 * 展示推荐测评
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductReviewMainPage(
    model: ProductReviewViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
    onGoDetailClicked: (KnowledgeDetail) -> Unit
) {
    // The initial value is an empty list, so until the LiveData emits, suggests.isEmpty() is true
    // and WithEmptyContent receives empty = true.
    val suggests by model.suggests.observeAsState(emptyList())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DetailTopBar(
            title = stringResource(R.string.product_review),
            onBackClicked = onBackClicked,
            onBackHomeClicked = onBackHomeClicked
        )

        // remember keeps the same flag object from the model across recompositions, and the by
        // delegation reads its current value each time it is used.
        val isRefreshing by remember { model.isRecommendRefreshing }
        val isLoading by remember { model.isRecommendLoading }
        val gridState = rememberLazyStaggeredGridState()

        // derivedStateOf reruns on every layout change but only signals readers when the boolean
        // flips. For example, with 20 items, a last visible index of 18 gives 20 - 18 = 2, which
        // is true, while index 17 gives 3, which is false. An empty grid has no visible items, so
        // the value is null and the flag stays false.
        val isScrolledToBottom by remember {
            derivedStateOf {
                val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                val totalItemsCount = gridState.layoutInfo.totalItemsCount
                lastVisibleItem != null && totalItemsCount - lastVisibleItem <= 2
            }
        }

        // 首次加载
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time the page enters composition, not on
            // recomposition.
            model.refreshRecommends()
        }

        // 滚动到底部加载更多
        LaunchedEffect(isScrolledToBottom, isLoading) {
            // This effect is keyed on the bottom flag and the loading flag, so it runs again when
            // a load finishes while the list is still at the bottom. The isLoading check stops a
            // second request while one is still running.
            if (isScrolledToBottom && !isLoading) {
                model.loadMoreRecommends()
            }
        }

        // The indicator follows the model's refreshing flag. A pull calls the same
        // refreshRecommends used for the first load.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
            onRefresh = {
                model.refreshRecommends()
            }
        ) {
            // The empty flag is taken from the observed list, so it also covers the time before
            // the first emission.
            WithEmptyContent(empty = suggests.isEmpty()) {
                // This must be the same gridState that isScrolledToBottom reads. With a different
                // state, the near-bottom flag would never change and no more pages would load.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    state = gridState
                ) {
                    // No key is given, so the grid identifies items by their position in suggests.
                    items(suggests) { detail ->
                        Card(
                            Modifier
                                .padding(6.dp)
                                .clickNoRipple(time = 1000L) {
                                    // The whole detail object goes to the caller, which decides
                                    // where to navigate.
                                    onGoDetailClicked(detail)
                                },
                            shape = MaterialTheme.shapes.large,
                            elevation = 0.dp
                        ) {
                            Column(Modifier.padding(12.dp)) {
                                // The clip gives the loaded image rounded corners inside the
                                // card's 12.dp padding.
                                AsyncImage(
                                    model = detail.imgUrl.toSmallPicUrl(400),
                                    contentDescription = "产品图片",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(6.dp))
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = detail.title,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = detail.content,
                                    color = MingTheme.colors.textSecondary,
                                    fontSize = 12.sp
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // The view count is formatted by shortString and followed by a
                                // fixed suffix literal.
                                Text(
                                    text = detail.read.shortString() + "人浏览",
                                    color = MingTheme.colors.textTertiary,
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
