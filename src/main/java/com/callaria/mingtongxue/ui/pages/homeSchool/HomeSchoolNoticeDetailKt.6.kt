package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel
import m3.x_2
import xf.n_2

/**
 * 老师侧整页内容
 */
@Composable
private fun TeacherContentPage(
    detailId: String,
    onBackClicked: () -> Unit,
    scope: CoroutineScope,
    viewModel: HomeSchoolNoticeDetailViewModel,
    onShowAskDownloadClick: (String) -> Unit,
    onShowAskClicked: (String) -> Unit
) {
    // The same state feeds both the LazyColumn and the end-of-list check, so they must stay one
    // instance.
    val listState = rememberLazyListState()
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PureBackTopBar(
                title = "详情",
                backgroundColor = MingTheme.colors.backgroundLight,
                onBack = { onBackClicked() }
            )

            // These are remembered once and only their value is read later. The load-more filter
            // therefore checks the loading state at the moment each emission arrives.
            val isMoreLoading =
                remember { viewModel.homeSchoolNoticeDetailLive.isRepliesLoading() }
            val isRefreshing = remember { viewModel.homeSchoolNoticeDetailLive.isRefreshing() }

            // Load more replies once the list is scrolled to its end and no load is running
            LaunchedEffect(key1 = Unit) {
                n_2.j(
                    n_2.k(snapshotFlow {
                        val lastCoordinates =
                            listState.layoutInfo.visibleItemsInfo.lastOrNull()
                        // The end is reached when the last visible item's bottom edge sits inside
                        // the viewport. For example, an item at offset 1000 with size 180 ends at
                        // 1180, which is within a viewport end of 1200. A list shorter than the
                        // screen also matches, even without scrolling.
                        lastCoordinates != null && lastCoordinates.offset + lastCoordinates.size <= listState.layoutInfo.viewportEndOffset
                    }).filter { it }
                        .filter { !isMoreLoading.value }
                ).collect {
                    viewModel.loadMoreTeacherWork()
                }
            }

            // Until the detail has loaded, only the placeholder image is shown, and
            // pull-to-refresh is unavailable.
            if (viewModel.detailData.isLoaded()) {
                PullRefresh(
                    refreshing = isRefreshing.value,
                    modifier = Modifier.weight(1f), onRefresh = {
                        viewModel.loadData()
                    }
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = listState
                    ) {

                        item {
                            TeacherWorkItem(viewModel, onShowAskDownloadClick, onShowAskClicked)
                        }

                        item {
                            // With no detail data, this item stays in the list but draws nothing.
                            val notice = viewModel.detailData ?: return@item
                            HomeSchoolPageItemTea(notice)
                        }

                        item {
                            // A hidden feedback section keeps its item slot and simply emits
                            // nothing.
                            if (!viewModel.teacherFeedbackItemVisible) {
                                return@item
                            }

                            TeacherFeedback(viewModel.teacherFeedback)
                        }

                        item {
                            Image(
                                modifier = Modifier.fillMaxWidth(),
                                painter = painterResource(id = R.drawable.ic_notice_reply_title),
                                contentDescription = "作业回复",
                                contentScale = ContentScale.FillWidth
                            )

                        }

                        // With no replies, the empty notice replaces both the reply rows and the
                        // load-more footer.
                        if (viewModel.isRepliesLocalEmpty()) {
                            item {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 50.dp, bottom = 50.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    x_2.a(
                                        R.drawable.ic_empty_replies,
                                        "暂无作者",
                                        Modifier.height(88.dp)
                                    )

                                    Spacer(modifier = Modifier.width(5.dp))

                                    Text(
                                        text = "暂无作业回复",
                                        color = MingTheme.colors.textCC
                                    )
                                }
                            }
                        } else {
                            items(viewModel.repliesLocal) {
                                TeacherWorkReplyItem(viewModel, it)
                            }
                            item {
                                // The footer reads the loading state directly, so it follows
                                // in-flight loads started by scrolling.
                                LoadMoreStateItem(viewModel.isRepliesLocalHasMore, viewModel.isRepliesLoading())
                            }
                        }


                    }
                }
            } else {
                // 空填充
                x_2.a(
                    R.drawable.bg_loading_notice_work,
                    "",
                    Modifier.fillMaxWidth()
                )
            }

        }
    }
    // This reloads whenever detailId changes. Pull-to-refresh calls the same loadData.
    LaunchedEffect(key1 = detailId, block = {
        viewModel.loadData()
    })
}
