/*
 * Shows a child's point records as a list that the user can pull to refresh and that loads the
 * next page automatically as the user scrolls near the bottom. All data and actions come from
 * PointRecordViewModel. The page reads the title, the records, and the refresh and loading flags
 * held in pointRecordLive, and it calls refresh() or loadMore(). A LaunchedEffect watches the
 * list's scroll layout to decide when to call loadMore(). Pull-to-refresh and the empty-state item
 * both call refresh().
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.child.PointRecordViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

@Composable
fun PointRecordPage(
    model: PointRecordViewModel = hiltViewModel<PointRecordViewModel>(),
    onBackClicked: () -> Unit
) {
    // Reports a page view to UmengPage, using the view model's title with the suffix 页 as the page
    // name.
    UmengPage("${model.title}页")
    // The state holder is remembered once, and the delegate reads its current value on every
    // access, so the page recomposes whenever the flag changes.
    val isRefreshing by remember { model.pointRecordLive.isRefreshing }
    val isMoreLoading by remember { model.pointRecordLive.isLoading }
    val listState = rememberLazyListState()

    // Keyed on Unit, so this coroutine starts once and runs for as long as the page stays in the
    // composition.
    LaunchedEffect(Unit) {
        // Load more once the last visible item is within two of the end of the list
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)
            // For example, with 20 items the threshold is 17, so a last visible index of 18 or 19
            // gives true. When there are no records, the single EmptyItem makes the count 1 and
            // the last index 0, so the result is also true. Because snapshotFlow emits only
            // changed values, one true is sent each time the result flips from false to true.
            val shouldLoadMore = (totalItemsNumber > 0) && (lastVisibleItemIndex > (totalItemsNumber - 3))
            shouldLoadMore
        }
            .filter { it }
            .filter { !isMoreLoading }
            .collect {
                model.loadMore()
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PureBackTopBar(
            model.title,
            backgroundColor = MingTheme.colors.backgroundLight,
            onBackClicked = onBackClicked
        )

        PullRefresh(
            refreshing = isRefreshing,
            modifier = Modifier.fillMaxSize(),
            onRefresh = {
                model.refresh()
            }) {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp)
                    .background(MingTheme.colors.backgroundLight),
            ) {
                // An empty list shows a single placeholder, and tapping it retries by calling
                // refresh().
                if (model.records.isEmpty()) {
                    item {
                        EmptyItem { model.refresh() }
                    }
                } else {
                    // Keys from lazyKey keep each row's identity stable when records are replaced
                    // or appended. Keys must be unique, because LazyColumn rejects duplicate keys.
                    itemsIndexed(model.records, key = { _, item -> item.lazyKey }) { index, item ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Dividers go only between rows, so the first row has no line above
                            // it.
                            if (index != 0) {
                                Divider(
                                    color = MingTheme.colors.background
                                )
                            }
                            // The top and bottom spacers give each row the same vertical padding
                            // inside its divider.
                            Spacer(modifier = Modifier.height(12.dp))
                            MingText(
                                item.ctime,
                                color = MingTheme.colors.textTertiary,
                                fontSize = 14.sp,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // The weight lets the title take all the leftover width, which
                                // keeps the points value at the row's right end. The end padding
                                // keeps the two texts from touching.
                                MingText(
                                    item.title,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = 8.dp),
                                    color = MingTheme.colors.textPrimary,
                                    fontSize = 16.sp,
                                )
                                // Points use the golden colour when isNice holds and the
                                // negative text colour otherwise.
                                MingText(
                                    item.pointShow,
                                    color = if (item.isNice) MingTheme.colors.vipGolden else MingTheme.colors.textPrimaryNegative,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }
            }
        }
    }
}
