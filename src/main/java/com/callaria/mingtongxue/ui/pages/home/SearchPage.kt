/*
 * Builds the search screen in Compose: a top bar with a back icon, a search field and a search
 * button, above either keyword rows or a paged result list. Query text, search state and results
 * live in SearchViewModel; the composables read its getters and call doSearch, refresh, loadMore
 * and setSearchField. Until isSearchClick is true the page shows HotSearchView, where tapping a
 * keyword fills the field and starts a search. After that, KnowledgeOrPostList shows results with
 * pull-to-refresh and loads more when the end is reached. Each result row is a knowledge card for
 * section 1 and a deleted-item card for any other section.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.views.CollectionKnowledgeItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.EmptyContent
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.SearchViewModel

/**
 * Screen entry point. The view model comes from Hilt unless a caller passes one in. Navigation is
 * left to the two callbacks.
 */
@Composable
fun SearchPage(
    viewModel: SearchViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoKnowledgeDetailClicked: (BaseSocialData) -> Unit,
) {
    // Runs once, when the page first enters composition. If App.activity is null the safe call
    // skips the status bar change.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    val editFocusRequester = remember { FocusRequester() }
    // 延迟后自动聚焦搜索框
    LaunchedEffect(Unit) {
        delay(300)
        editFocusRequester.requestFocus()
    }
    UmengPage("搜索页")
    Box(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
    ) {
        // imePadding shrinks this column while the soft keyboard is open, so the lower part of the
        // content stays above it. navigationBarsPadding keeps the content clear of the system
        // navigation bar.
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // Shared by the back icon, the search button and the keyboard's search action. Each
            // clears focus from the text field, which lets the soft keyboard close.
            val focusManager = LocalFocusManager.current
            Row(
                Modifier
                    .background(MingTheme.colors.backgroundLight)
                    .statusBarsPadding()
                    .padding(horizontal = 12.dp)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "返回",
                    modifier = Modifier.clickNoRipple {
                        // Focus is cleared before the back callback runs, so the keyboard is
                        // released while this page is still on screen.
                        focusManager.clearFocus()
                        onBackClicked.invoke()
                    },
                    tint = MingTheme.colors.textTopBar,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the field all the row width left between the back icon and the
                // search text. The focusRequester modifier links it to editFocusRequester, so the
                // delayed requestFocus above lands here.
                MingTextField(
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(editFocusRequester),
                    value = viewModel.getSearchField(),
                    onValueChange = { value ->
                        viewModel.onValueChange(value)
                    },
                    textStyle = TextStyle(fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            viewModel.doSearch()
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        Row(
                            Modifier
                                .border(1.dp, MingTheme.colors.dividerDark, RoundedCornerShape(50.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_search_mini),
                                contentDescription = "搜索",
                                tint = MingTheme.colors.textTertiary,
                            )
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(1f)
                            ) {
                                // The placeholder checks isEmpty while the clear icon below checks
                                // isNotBlank. Empty text shows only the placeholder. Text such as
                                // "  " shows neither, and "abc" shows only the clear icon.
                                if (viewModel.getSearchContent().isEmpty()) {
                                    MingText(
                                        "搜索护眼知识", color = MingTheme.colors.textTertiary, fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                            if (viewModel.getSearchContent().isNotBlank()) {
                                Icon(modifier = Modifier.clickNoRipple {
                                    // Clearing resets the field to empty text and runs doSearch
                                    // right away. The search then runs on the empty query instead
                                    // of returning to the keyword view.
                                    viewModel.setSearchField(TextFieldValue(""))
                                    viewModel.doSearch()
                                },
                                    painter = painterResource(id = R.drawable.ic_search_close_mini),
                                    contentDescription = "清除",
                                    tint = Color.Unspecified)
                            }
                        }
                    },
                )

                Spacer(modifier = Modifier.width(12.dp))
                // Does the same as the keyboard's search action: it searches first, then clears
                // focus.
                MingText(
                    "搜索",
                    modifier = Modifier.clickNoRipple {
                        viewModel.doSearch()
                        focusManager.clearFocus()
                    },
                    color = MingTheme.colors.primary,
                    fontSize = 14.sp
                )
            }

            // The view model decides which body to show. Until it reports a search click, the
            // keyword view stays in place of results.
            if (viewModel.isSearchClick()) {
                KnowledgeOrPostList(
                    viewModel.isRefreshing(),
                    viewModel.isMoreLoading(),
                    viewModel.getSearchResult(),
                    EmptyContent.EmptySearch,
                    onGoKnowledgeDetailClicked = onGoKnowledgeDetailClicked,
                    onRefresh = {
                        viewModel.refresh()
                    },
                    onLoadMore = {
                        viewModel.loadMore()
                    },
                )
            } else {
                // A tapped keyword becomes the field value with TextRange(it.length), which puts
                // the cursor after the last character. For "eye" the cursor sits at 3, so further
                // typing appends. The search then starts at once.
                HotSearchView(viewModel, onClicked = {
                    viewModel.setSearchField(TextFieldValue(it, TextRange(it.length)))
                    viewModel.doSearch()
                })
            }
        }
    }
}

/**
 * Shows the view model's keyword rows, first the local rows and then the hot rows. Each group of
 * rows is built from the screen width in dp and a text size of 16, so the row split depends on the
 * device's width.
 */
@Composable
fun HotSearchView(viewModel: SearchViewModel, onClicked: (keyword: String) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val textSize = 16

    // hotKeywords is LiveData and stays null until it first emits. While it is null, the safe
    // calls below skip getHots.
    val hotKeywords by viewModel.getSearchLive().hotKeywords.observeAsState()
    // Re-runs each time the keyword list changes. Entries with a null or blank name are dropped,
    // so the !! after the filter cannot meet a null. The names that remain go to getHots with the
    // width and text size.
    LaunchedEffect(hotKeywords) {
        hotKeywords
            ?.filter { !it.name.isNullOrBlank() }
            ?.map { it.name!! }
            ?.let { viewModel.getHots(screenWidthDp, textSize, it) }
    }

    // Keyed on getLocalWords(), so getLocals runs again only when that value changes by equality,
    // not on every recomposition.
    LaunchedEffect(viewModel.getLocalWords()) {
        viewModel.getLocals(screenWidthDp, textSize)
    }

    LazyColumn(modifier = Modifier.padding(horizontal = 8.dp), content = {
        item {
            HotSearchItem(viewModel, screenWidthDp, textSize)
        }

        items(viewModel.getSearchLocals()) { words ->
            LazyRow(content = HotSearchRowContent(words, onClicked))
        }

        item {
            // HotSearchHeaderItem is built on each composition of this item. Its Content is called
            // inside its own receiver scope.
            with(HotSearchHeaderItem(viewModel)) { Content() }
        }

        items(viewModel.getSearchHots()) { words ->
            LazyRow(content = HotSearchRowContent(words, onClicked))
        }
    })
}

/**
 * 知识/帖子列表
 */
@Composable
fun KnowledgeOrPostList(
    refreshing: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    details: List<BaseSocialData>,
    emptyContent: EmptyContent = EmptyContent.EmptySearch,
    backgroundColor: Color = MingTheme.colors.background,
    onGoKnowledgeDetailClicked: (BaseSocialData) ->Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onDeleteClicked: (BaseSocialData) -> Unit = {},
) {
    // Kept for the whole life of this list and read by the end-of-list watcher below.
    val lazyListState = rememberLazyListState()
    // 滚动监听：自动加载更多
    LaunchedEffect(Unit) {
        // Compute, from the layout, whether the last item is on screen. With 10 items and item 9
        // visible, the result is true. With no items the count check fails, so an empty result
        // never asks for more.
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .filter { !loading.value }
            .collect {
                onLoadMore.invoke()
            }
    }

    // refreshing and loading are MutableState objects owned by the caller. Reading
    // refreshing.value here makes this part recompose when it flips.
    PullRefresh(isRefreshing = refreshing.value, onRefresh = onRefresh) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
            // Items are addressed by index into details, with no keys. Every change to the list
            // re-reads each row by position.
            items(details.size) { index ->
                KnowledgeOrPostItem(details[index], onGoKnowledgeDetailClicked, onDeleteClicked)
            }
        }
    }
}

/**
 * One search result: a knowledge card, or the deleted-item card for anything else.
 */
@Composable
fun KnowledgeOrPostItem(
    detail: BaseSocialData,
    onGoKnowledgeDetailClicked: (BaseSocialData) -> Unit,
    onDeleteClicked: (BaseSocialData) -> Unit,
) {
    // Any section value other than 1 takes the else branch and shows the deleted-item card.
    if (detail.section == 1) {
        // Section 1 is knowledge, so the detail is a KnowledgeDetail.
        val knowledge = detail as KnowledgeDetail
        // The read and collect counts go through shortString before display. The card's click
        // opens the detail through the caller's callback.
        CollectionKnowledgeItem(
            title = knowledge.title,
            content = knowledge.content,
            views = shortString(knowledge.read),
            imgUrl = knowledge.imgUrl,
            dataPublish = knowledge.ctime,
            like = shortString(knowledge.collect),
            userName = knowledge.authorName,
            userAvatar = knowledge.authorAvatar,
            onCollect = { onDeleteClicked(detail) },
            onClick = { onGoKnowledgeDetailClicked(detail) }
        )
    } else {
        // The lambda captures this detail, so the card's delete action reports which item it
        // belongs to.
        NoDataItem(onDeleteClicked = { onDeleteClicked(detail) })
    }
}

/**
 * Card shown for a result that cannot be displayed. It has a warning line and a delete action, and
 * the shape defaults to the theme's medium shape.
 */
@Composable
fun NoDataItem(cardShape: Shape = shapes.medium, onDeleteClicked: () -> Unit) {
    // Modifier order matters here. The first paddings come before the background, so they form a
    // 12 dp side and 6 dp vertical margin outside the card. The padding after the background adds
    // 12 dp of inner side space inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(vertical = 6.dp)
            .background(MingTheme.colors.backgroundLight, shape = cardShape)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "No",
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(12.dp))
            MingText("抱歉，此文章或帖子已被删除！", color = MingTheme.colors.textTertiary, fontSize = 16.sp)
        }
        Divider(color = MingTheme.colors.divider, thickness = 1.0.dp)
        // clickNoRipple comes before the vertical padding, so the tap area includes the 12 dp
        // above and below the text, not only the glyphs.
        MingText(
            "删除",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple {
                    onDeleteClicked.invoke()
                }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.primary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
