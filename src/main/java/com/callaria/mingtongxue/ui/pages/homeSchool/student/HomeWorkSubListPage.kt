/*
 * The page for a parent's homework plans, with a top bar, a row of tabs with one tab per child,
 * and a pager whose pages hold one homework list each. HomeWorkSubListPage draws a
 * primary-coloured strip with the top bar over it, then hands the rest to HomeWorkListContent.
 * HomeWorkListContent waits for the children to load, then builds the tab row and the pager. Both
 * are tied to the same pagerState, scrollState and coroutine scope, so a tab tap can move the
 * pager. NoticePageContent shows one child's list. The needRefresh flag it receives comes from a
 * MutableState that the caller shares across pages, and the same list loads more items when
 * scrolled near its end.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyImage
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.WithEmptyImage
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The parent's homework plans, one pager page per child; the right text of the top bar opens the
 * subscription management.
 */
@Composable
fun HomeWorkSubListPage(
    needRefresh: MutableState<Boolean>,
    modifier: Modifier? = null,
    onHomeworkItemClick: (String) -> Unit,
    onHomeworkItemGoToEvaluate: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: HomeWorkSubViewModel = hiltViewModel(),
    onSubManageClicked: () -> Unit,
) {
    // Keyed on Unit, so it runs once each time the page enters composition rather than on every
    // recomposition; it turns off dark status-bar content while the page sits over the coloured
    // strip drawn below.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("家长查看作业计划页")
    // The 200dp Spacer and the Column are stacked in the Box from the top-left. The top bar and
    // tab row draw over the strip, and the list area's own background covers the rest of it.
    Box(modifier = modifier ?: Modifier, contentAlignment = Alignment.TopStart) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MingTheme.colors.primary)
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The bar is transparent so the strip shows through it; its right-hand text calls
            // onSubManageClicked and its back arrow calls onBack.
            PureBackTopBar(
                title = stringResource(R.string.school_pub_homework),
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                rightText = "订阅管理",
                rightTextColor = MingTheme.colors.onButton,
                onRightClicked = onSubManageClicked,
                onBackClicked = onBack
            )
            HomeWorkListContent(viewModel, needRefresh, onHomeworkItemClick)
        }
    }
}

@Composable
private fun HomeWorkListContent(
    model: HomeWorkSubViewModel,
    needRefresh: MutableState<Boolean>,
    onGoDetailClicked: (String) -> Unit
) {
    // When this runs with the flag false, only a background-coloured placeholder is drawn and the
    // function returns early, so no pager, tab row or effects are created yet.
    if (!AppUser.childMembersLoaded) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
        )
        return
    }
    // The key is already true by this line, so the red points are refreshed once when the loaded
    // content first enters composition.
    LaunchedEffect(AppUser.childMembersLoaded) {
        model.refreshRedPoints()
    }
    val scrollState = rememberLazyListState()
    // The page count is a lambda read when needed, so the pager follows the current size of
    // model.children; with zero children there are zero pages.
    val pagerState = rememberPagerState(pageCount = { model.children.size })
    val scope = rememberCoroutineScope()
    Column {
        Spacer(modifier = Modifier.height(4.dp))
        // Shares scrollState and pagerState with ItemContent, so a tab tap can scroll this row and
        // change the pager page in the shared scope.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp),
            state = scrollState
        ) {
            itemsIndexed(model.children) { index, _ ->
                ItemContent(model.children, pagerState, model, scope, scrollState).invoke(this, index)
            }
        }
        // weight(1f) gives the lists all the height left under the top bar and the tabs.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(MingTheme.colors.background)
        ) {
            WithEmptyImage(isEmpty = model.children.isEmpty(), emptyImage = EmptyImage.EmptyXiaoxi) {
                // userScrollEnabled is false, so swiping cannot change the page and only tab taps
                // move pagerState. Each page gets a callback that refreshes the red points.
                HorizontalPager(
                    state = pagerState,
                    pageSpacing = 12.dp,
                    userScrollEnabled = false
                ) { page ->
                    NoticePagerContent(model, needRefresh, onGoDetailClicked, { model.refreshRedPoints() }, scope)
                        .invoke(this, page)
                }
            }
        }
    }
}

/**
 * One child's homework list. It loads on first show, again whenever the shared refresh flag is
 * raised (then reports through onRefreshed), and pages in more near the end of the list.
 */
@Composable
internal fun NoticePageContent(
    data: StudentHomeWorkData,
    needRefresh: Boolean,
    model: HomeWorkSubViewModel,
    onGoDetailClicked: (String) -> Unit,
    onRefreshNoticeList: () -> Unit,
    onRefreshed: () -> Unit
) {
    // Used as the effect key below, so if the data's list reference becomes null again, the effect
    // restarts and loads it.
    val noticeDataList = data.noticeDataList
    // A list that is already non-null is not loaded again here; only a null list triggers refresh.
    LaunchedEffect(noticeDataList) {
        if (noticeDataList == null) {
            data.refresh()
        }
    }
    // Restarts whenever the flag flips. When it turns true, the list reloads, refreshed is set and
    // onRefreshed reports it; when it turns false, refreshed is cleared. So false, true, false
    // gives one reload with refreshed true, then false.
    LaunchedEffect(needRefresh) {
        if (needRefresh) {
            data.refresh()
            data.refreshed = true
            onRefreshed()
        } else {
            data.refreshed = false
        }
    }
    val listState = rememberLazyListState()
    // remember has no key, so these hold the state objects of the first data seen. Reading .value
    // later still gives their live values.
    val isMoreLoading = remember { data.isLoading }
    val isRefreshing = remember { data.isRefreshing }
    // NearEndCheck yields a boolean. distinctUntilChanged together with filter { it } lets only a
    // false-to-true change through. If a change arrives while loading, it is dropped, and the
    // near-end check must go false and then true again before another load-more is triggered.
    // conflate drops stale values while LoadMoreCollector is busy.
    LaunchedEffect(Unit) {
        snapshotFlow(NearEndCheck(listState))
            .distinctUntilChanged()
            .filter { it }
            .filter { !isMoreLoading.value }
            .conflate()
            .collect(LoadMoreCollector(data))
    }
    // The spinner follows the data's refreshing flag; a pull reloads this list, the red points and
    // whatever onRefreshNoticeList does.
    PullRefresh(refreshing = isRefreshing.value, onRefresh = {
        data.refresh()
        model.refreshRedPoints()
        onRefreshNoticeList()
    }) {
        // listState is the same one the near-end check watches, so scrolling this column drives
        // load-more.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 6.dp)
                .fillMaxSize(),
            state = listState
        ) {
            // NoticeListContent returns a builder that is applied to this LazyListScope; an item
            // tap passes that item's id to onGoDetailClicked.
            NoticeListContent(data, noticeDataList, model, onRefreshNoticeList) {
                onGoDetailClicked(it.id)
            }(this)
        }
    }
}
