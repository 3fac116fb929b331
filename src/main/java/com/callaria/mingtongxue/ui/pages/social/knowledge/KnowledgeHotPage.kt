/*
 * Shows a ranked list of popular knowledge articles with pull-to-refresh and load-more on scroll.
 * KnowledgeHotPage observes the view model's hots list, places it in a LazyColumn inside a
 * SwipeRefresh, and draws each entry through HotKnowledgeItem, whose rank badge comes from the
 * item's position. Scrolling to within two items of the end calls loadMoreHots unless the model
 * reports it is already loading, and a pull-down gesture calls refreshHots. Tapping a card hands
 * the whole article back through onGoDetailClicked, and the header wording depends on the model's
 * currentSection.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.DetailTopBar
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.click
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel

/**
 * Draws one ranked article card; index is the zero-based position in the hot list, so it decides
 * both the badge and the displayed rank number.
 */
@Composable
fun HotKnowledgeItem(
    index: Int,
    title: String,
    content: String,
    watchCount: String,
    imgUrl: String,
    ctime: String,
    modifier: Modifier = Modifier,
    cardShape: Shape = MaterialTheme.shapes.medium,
    onClick: () -> Unit,
) {
    // The modifier parameter is applied to this card and is also reused for the inner column, the
    // image and both footer texts, so anything a caller passes in reaches all of those elements.
    Card(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .click(time = 1000L, onClick = onClick),
        shape = cardShape,
        elevation = 2.dp,
    ) {

        Column(
            modifier = modifier
                .padding(horizontal = 10.dp)
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Ranks 0, 1 and 2 get drawable badges; any later index shows its one-based number as
            // text, e.g. index 3 shows "4".
            if (index < 3) {
                val indexRes = when (index) {
                    0 -> R.drawable.ic_tag_first
                    1 -> R.drawable.ic_tag_second
                    else -> R.drawable.ic_tag_third
                }
                Image(painter = painterResource(id = indexRes), contentDescription = "标签")
            } else {
                Text(
                    text = (index + 1).toString(),
                    color = MingTheme.colors.warning,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The text column takes weight(1f), so it gets whatever width remains after the fixed
            // 80×60 dp image and its 12 dp end padding.
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = title,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Text(
                        text = content,
                        color = MingTheme.colors.textSecondary,
                        fontSize = 12.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The URL is passed through toSmallPicUrl before loading, and Crop fills the 80×60
                // box, trimming whatever does not fit the aspect ratio.
                AsyncImage(
                    model = toSmallPicUrl(imgUrl),
                    contentDescription = title,
                    modifier = modifier
                        .size(80.dp, 60.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop
                )
            }

            // Creation time and view count share one line, pinned to the start and end of this
            // full-width box.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)) {
                Text(
                    text = ctime,
                    modifier = modifier.align(Alignment.CenterStart),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 10.sp,
                )
                // watchCount is taken as an already formatted string; the caller passes the read
                // count through shortString.
                Text(
                    text = "$watchCount 人浏览",
                    modifier = modifier.align(Alignment.CenterEnd),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 10.sp,
                )
            }
        }
    }
}

/**
 * Full-screen page that wires the view model's hot-article data, loading flags and paging calls
 * into the scrolling list, forwarding navigation through the three callbacks.
 */
@Composable
fun KnowledgeHotPage(
    model: HowTodoAndProtectVisionViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
    onGoDetailClicked: (KnowledgeDetail) -> Unit,
) {

    val modifier = Modifier

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .navigationBarsPadding()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        DetailTopBar(pageTitle = "文章热榜", onBackClicked, onBackHomeClicked)
        // Starting from an empty list means the first frames show the empty-content view until the
        // LiveData emits.
        val hots by model.hots.observeAsState(emptyList())

        // The holder returned by the model is captured once and kept across recompositions; its
        // value is read later when deciding whether to load more.
        val isMoreLoading = remember {
            model.isHotsLoading()
        }

        val isRefreshing = remember {
            model.isHotsRefreshing()
        }

        val listState = rememberLazyListState()

        // True once the last visible item is within two items of the end of the list
        val isScrolledToBottom by remember {
            // With 20 total items and last visible index 18, 20 − 18 = 2 triggers; at index 17 the
            // gap is 3 and it does not. The header item is included in totalItemsCount.
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                val totalItemsCount = listState.layoutInfo.totalItemsCount
                lastVisibleItem != null && totalItemsCount - lastVisibleItem <= 2
            }
        }

        // Keyed on the boolean, so the effect reruns only when the flag flips; after new items
        // arrive the count grows, the flag turns false, and the next approach to the end can
        // trigger again.
        LaunchedEffect(isScrolledToBottom) {
            if (isScrolledToBottom && !isMoreLoading.value) {
                model.loadMoreHots()
            }
        }

        // The swipe indicator is driven by the model's refreshing flag, so it stays visible until
        // the model clears that value.
        val refreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)

        SwipeRefresh(
            state = refreshState,
            onRefresh = {
                model.refreshHots(isRefresh = false)
            }
        ) {
            // When hots is empty the empty-content view is used instead of the list, so the header
            // item only appears once there is data.
            WithEmptyContent(isEmpty = hots.isEmpty()) {
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {

                    // The header occupies list index 0, so list-state indices run one ahead of
                    // positions in hots.
                    item {
                        // A currentSection of 1 selects one string resource; any other value falls
                        // back to the other.
                        Text(
                            text = if (model.currentSection == 1)
                                "${stringResource(id = R.string.ruhebaohushili)}文章热榜，为您推荐"
                            else "${stringResource(id = R.string.jinshizenmeban)}文章热榜，为您推荐",
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .padding(vertical = 8.dp),
                            fontSize = 12.sp
                        )
                    }

                    // The index here counts within hots only, unaffected by the header, so the
                    // first article gets the first-place badge.
                    itemsIndexed(hots) { index, item ->

                        LogUtil.d("MingRepository", item.toString())

                        HotKnowledgeItem(
                            index = index,
                            title = item.title,
                            content = item.content,
                            watchCount = item.read.shortString(),
                            imgUrl = item.imgUrl,
                            ctime = item.ctime,
                            cardShape = RoundedCornerShape(6.dp)
                        ) {
                            // The whole KnowledgeDetail is handed on, so the detail screen
                            // receives the item without another lookup.
                            onGoDetailClicked.invoke(item)
                        }
                    }
                }
            }
        }
    }
}
