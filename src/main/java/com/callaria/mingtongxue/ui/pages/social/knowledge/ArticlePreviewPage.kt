/*
 * Shows a preview list of recommended knowledge articles with pull-to-refresh and paging, driven
 * by ArticlePreviewViewModel. The view model's recommends LiveData fills a LazyColumn, while its
 * refreshing and loading state holders drive the refresh indicator and a trailing loading row. A
 * snapshotFlow over the list layout asks for the next page near the end; pull-to-refresh and the
 * empty placeholder both call getHotsAndRecommends(false). Tapping an item passes its
 * KnowledgeDetail to onGoDetailClicked, and the top bar passes onGoNormalPageClicked.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticlePreviewTopBar
import com.callaria.mingtongxue.ui.views.CollectionKnowledgeItem
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MoreLoading
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.ArticlePreviewViewModel
import kotlinx.coroutines.flow.filter

@Composable
fun ArticlePreviewPage(
    viewModel: ArticlePreviewViewModel = hiltViewModel(),
    onGoDetailClicked: (KnowledgeDetail) -> Unit,
    onGoNormalPageClicked: () -> Unit,
) {
    // The Unit key runs this once each time the page enters composition; if App.activity is null,
    // the status bar is left as it is.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("管理员文章预览页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ArticlePreviewTopBar(onGoNormalPageClicked)
        // The empty initial list means the first frame shows the EmptyItem row until the LiveData
        // emits.
        val recommends by viewModel.recommends.observeAsState(initial = listOf())
        // remember keeps the same holder across recompositions; the later .value reads are what
        // follow its changes.
        val isRecommendRefreshing = remember { viewModel.isRecommendRefreshing }
        val isRecommendLoading = remember { viewModel.isRecommendLoading }
        val recommendListState = rememberLazyListState()
        // Load more once the last visible item is within two of the end
        LaunchedEffect(key1 = Unit) {
            snapshotFlow {
                recommendListState.layoutInfo.let {
                    val totalItemsNumber = it.totalItemsCount
                    // With nothing visible this becomes -1. For example, 20 items with index 18
                    // last visible gives 20 - 18 = 2, which triggers.
                    val lastVisibleItemIndex = (it.visibleItemsInfo.lastOrNull()?.index ?: -1)
                    // The EmptyItem and MoreLoading rows count toward totalItemsCount too. With an
                    // empty list, 1 - 0 = 1 passes this check.
                    return@let totalItemsNumber > 0 && (totalItemsNumber - lastVisibleItemIndex) <= 2
                }
            }.filter {
                it
            }.filter {
                // The loading flag is read when the value arrives. A trigger that arrives while a
                // page is still loading is dropped, not queued.
                !isRecommendLoading.value
            }.collect {
                viewModel.loadMoreRecommends()
            }
        }
        PullRefresh(isRefreshing = isRecommendRefreshing.value, onRefresh = {
            viewModel.getHotsAndRecommends(false)
        }) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = recommendListState
            ) {
                if (recommends.isEmpty()) {
                    item {
                        EmptyItem {
                            viewModel.getHotsAndRecommends(false)
                        }
                    }
                }
                // Compose requires these lazyKey values to be unique within the list; stable keys
                // keep each row's identity when refresh or paging changes the list.
                itemsIndexed(recommends, key = { _, item -> item.lazyKey }) { index, recommend ->
                    if (index == 0) {
                        // The first and last items carry their own 6dp spacers, giving padding at
                        // both ends of the list.
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    CollectionKnowledgeItem(
                        title = recommend.title,
                        content = recommend.content,
                        views = recommend.read.shortString(),
                        recommend.imgUrl,
                        recommend.ctime,
                        like = recommend.collect.shortString(),
                        userName = recommend.authorName,
                        userAvatar = recommend.authorAvatar,
                        shape = RoundedCornerShape(6.dp),
                        onClick = {
                            onGoDetailClicked(recommend)
                        }
                    )
                    if (index == recommends.lastIndex) {
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
                // The loading row is added only after at least one page is shown, so an empty list
                // keeps showing EmptyItem during loading.
                if (recommends.isEmpty().not() && isRecommendLoading.value) {
                    item {
                        MoreLoading()
                    }
                }
            }
        }
    }
}
