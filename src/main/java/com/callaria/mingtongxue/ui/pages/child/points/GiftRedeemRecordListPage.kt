/*
 * Shows a child's gift redemption history as a scrolling list with pull-to-refresh and automatic
 * paging. The page gives the child to the view model. It then reads the view model's refresh and
 * loading flags and its record list. A layout watcher calls loadMore when the list nears its end.
 * Each record is drawn by GiftRecordCard: an image on the left, with the title, date, points and
 * state text stacked on the right.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.backgroundInverse
import com.callaria.mingtongxue.ui.views.rounded
import com.callaria.mingtongxue.ui.views.roundedBackground
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.child.GiftRedeemRecordsViewModel

import kotlinx.coroutines.flow.filter

/**
 * # 礼物兑换记录列表
 */
@Composable
fun GiftRedeemRecordListPage(
    child: Child?,
    viewModel: GiftRedeemRecordsViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Keyed on child, so a different child object is passed to the view model again, while a null
    // child is skipped.
    LaunchedEffect(child) { if (child != null) viewModel.putChild(child) }

    UmengPage("兑奖记录页")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .backgroundInverse(),
    ) {
        PureBackTopBar(
            title = stringResource(R.string.gift_records),
            textColor = MingTheme.colors.textPrimary,
            backgroundColor = MingTheme.colors.backgroundLight,
            onBackClicked = onBackClicked,
        )

        // Both flags are read by delegation, so recomposition follows the view model's state, and
        // remember keeps the same holder across recompositions.
        var isRefreshing by remember { viewModel.isRefreshing }
        val isLoading by remember { viewModel.isLoading }
        val state = rememberLazyListState()
        // Keyed on Unit, so one collector lives as long as this page stays in composition.
        LaunchedEffect(Unit) {
            snapshotFlow {
                val total = state.layoutInfo.totalItemsCount
                val index = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // For example, with 20 items and last visible index 18, 20 - 18 = 2 gives true,
                // but index 17 gives false; before layout the total is 0, so the result is false.
                total > 0 && total - index <= 2
            }
                .filter { it }
                .filter { isLoading.not() }
                .collect {
                    viewModel.loadMore()
                }
        }

        PullRefresh(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.refresh() },
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                state = state,
            ) {
                // The placeholder counts as one item, so the watcher sees 1 - 0 = 1 and can also
                // call loadMore while the list is empty.
                if (viewModel.records.isEmpty()) {
                    item {
                        EmptyItem() {
                            viewModel.refresh()
                        }
                    }
                } else {
                    // Items are keyed by lazyKey, so each key must be unique, because LazyColumn
                    // rejects duplicate keys.
                    itemsIndexed(
                        items = viewModel.records,
                        key = { _, record -> record.lazyKey }) { index, data ->
                        // 列表头与顶部配合产生间隙
                        if (index == 0) HSpacer(12, Modifier)
                        GiftRecordCard(
                            imageUrl = data.imgUrl,
                            title = data.name,
                            date = data.date,
                            point = data.point,
                            stateText = data.stateText,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun GiftRecordCard(
    imageUrl: String,
    title: String,
    date: String,
    point: Int,
    stateText: String,
) {
    // Padding before the background leaves a 12dp gap between cards outside the rounded fill. The
    // height set after the inner padding gives 80dp of content, so each card is 104dp tall plus
    // the gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .roundedBackground(MingTheme.colors.backgroundLight)
            .padding(12.dp)
            .height(80.dp),
    ) {
        // The image fills the row's height at a fixed 60dp width, and Crop fills that box without
        // stretching.
        AsyncImage(
            model = imageUrl,
            contentDescription = "商品图",
            modifier = Modifier
                .fillMaxHeight()
                .width(60.dp)
                .rounded(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxSize(),
        ) {
            MingText(
                text = title,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 20.sp,
            )

            // This spacer and the one below have equal weight, so they split the leftover height
            // evenly around the date line.
            Spacer(modifier = Modifier.weight(1f))

            MingText(
                text = "日期：${date}",
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )

            Spacer(modifier = Modifier.weight(1f))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MingText(
                    text = "消耗积分${point}",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )

                // Pushes the state text to the right end of the row.
                Spacer(modifier = Modifier.weight(1f))

                MingText(
                    text = stateText,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
