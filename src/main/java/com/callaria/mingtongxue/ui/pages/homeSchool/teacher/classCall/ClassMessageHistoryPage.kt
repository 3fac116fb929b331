/*
 * Shows a teacher's history of class call messages, loading the first page when the screen is
 * entered and again on pull-to-refresh or retry, and asking for more when the list is scrolled
 * near its end. The records and the refreshing flag live in the view model, so this page only
 * reads `messages` and `isRecordRefreshing` and calls `findClassCallRecords` or
 * `lordMoreClassCallRecords`. A 200dp blue strip sits behind a transparent top bar, and each
 * record is drawn by `HistoryCard`.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecord
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.HtmlText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.yyyyMMddHHmm
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

import kotlinx.coroutines.flow.filter

@Composable
fun ClassMessageHistoryPage(viewModel: ClassCallViewModel, onBackClicked: () -> Unit) {
    // Keyed on `Unit`, this runs once when the page enters composition, not on every
    // recomposition, so the first fetch is not repeated while the page stays shown.
    LaunchedEffect(Unit) {
        // If `App.activity` is null, the status bar is left as it is; otherwise its content is set
        // for a dark background, to match the blue header.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
        viewModel.findClassCallRecords()
    }
    UmengPage("班级呼叫消息记录页")
    // Children are stacked in order, so the blue `Spacer` is drawn first and shows through the
    // transparent top bar, while the list area paints its own background over the rest.
    Box(contentAlignment = Alignment.TopStart) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MingTheme.colors.teacherBlue)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PureBackTopBar(
                "消息记录",
                Modifier,
                MingTheme.colors.onButton,
                Color.Transparent,
                onBackClicked = onBackClicked
            )
            // The same state object must reach both the scroll check below and the `LazyColumn`,
            // or the check would read a list that is not on screen.
            val listState = rememberLazyListState()
            LaunchedEffect(Unit) {
                // This recomputes whenever the layout info changes and emits only when the result
                // changes. For example, with 20 items and last visible index 18, 20 - 18 = 2 gives
                // true and more records are requested; at index 17 it is 3, so false. With no
                // items, total is 0 and nothing loads.
                snapshotFlow {
                    val total = listState.layoutInfo.totalItemsCount
                    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    val lastIndex = lastVisibleItem?.index ?: -1
                    return@snapshotFlow total > 0 && (total - lastIndex <= 2)

                }.filter { it }
                    .collect {
                        // 如果需要加载更多数据
                        viewModel.lordMoreClassCallRecords()
                    }
            }
            // Delegated through `by`, this reads the view model's state, so the refresh indicator
            // updates when loading starts or ends.
            val isRefresh by remember { viewModel.teacherClassLive.isRecordRefreshing }
            PullRefresh(
                isRefreshing = isRefresh,
                modifier = Modifier
                    .weight(1f)
                    .background(MingTheme.colors.background),
                onRefresh = {
                    viewModel.findClassCallRecords()
                }
            ) {
                // The empty placeholder offers the same reload as pulling down, so an empty first
                // result can still be retried.
                if (viewModel.messages.isEmpty()) {
                    EmptyItem(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MingTheme.colors.background)
                            .padding(top = 80.dp),
                        text = "暂无",
                        onRefresh = { viewModel.findClassCallRecords() }
                    )
                } else
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MingTheme.colors.background),
                        state = listState
                    ) {
                        // `lazyKey` keeps each row's identity when pages are appended or the list
                        // is reloaded. Lazy lists reject duplicate keys, so each record needs a
                        // distinct one.
                        itemsIndexed(viewModel.messages, key = { _, item ->
                            item.lazyKey
                        }) { index, item ->
                            if (index == 0) Spacer(modifier = Modifier.height((12).dp))
                            // The 12dp spacer sits inside the first item only, so it gives the
                            // list a single top gap.
                            HistoryCard(item)
                        }
                    }
            }
        }
    }
}

@Composable
private fun HistoryCard(message: ClassCallRecord) {
    // The outer horizontal and bottom padding lie outside the background and leave gaps between
    // cards. The last 12dp lies inside it as the card's inner margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            MingText(text = message.name, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
            // The weighted spacer fills the free width, which pushes the time to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            MingText(text = message.ctime.yyyyMMddHHmm(), color = MingTheme.colors.textTertiary, fontSize = 14.sp)
        }
        Divider(modifier = Modifier.padding(vertical = 12.dp), color = MingTheme.colors.background, thickness = 1.dp)
        // Content goes through `HtmlText`, so it is shown as markup, not plain text.
        HtmlText(message.content, color = MingTheme.colors.textPrimary, fontSize = 18.sp)
    }
}
