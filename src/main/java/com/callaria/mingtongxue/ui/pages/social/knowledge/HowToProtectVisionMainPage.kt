/*
 * Renders a knowledge screen: a top bar titled by the view model's current section, a tappable
 * eye-test banner, then a list of recommended articles with pull-to-refresh and automatic loading
 * of more items near the end. The list data comes from HowTodoAndProtectVisionViewModel. Its
 * isAllRefreshing drives the refresh indicator, recommends fills the rows, and isRecommendLoading
 * both gates the load-more trigger and shows the footer spinner. Navigation goes back out through
 * the four callbacks, and a snapshotFlow over the list layout calls loadMoreRecommends as the user
 * scrolls.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.CollectionKnowledgeItem
import com.callaria.mingtongxue.ui.views.MoreLoading
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.SocialDetailTopBar
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun HowToProtectVisionMainPage(
    model: HowTodoAndProtectVisionViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onBackHomeClicked: () -> Unit,
    onGoDetailClicked: (KnowledgeDetail) -> Unit,
    onGoEyeTestClicked: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the screen enters composition. If App.activity or its
    // systemUiController is null, the assignment is skipped.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("\u62a4\u773c\u77e5\u8bc6\u5e93\u9875")

    val background = MingTheme.colors.background

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // section 1 is the vision protection guide, any other section the myopia guide
        val title =
            if (model.getCurrentSection() == 1) {
                stringResource(id = R.string.ruhebaohushili)
            } else {
                stringResource(id = R.string.jinshizenmeban)
            }
        SocialDetailTopBar(title, onBackClicked, onBackHomeClicked)

        // The state object is remembered once and read through delegation, so a change in its
        // value recomposes this scope and updates PullRefresh.
        val isAllRefreshing by remember { model.isAllRefreshing }
        // The State itself is kept, without delegation, so the flow filter below reads the live
        // value each time rather than a value captured at launch.
        val isRecommendLoading = remember { model.isRecommendLoading }

        val listState = rememberLazyListState()

        LaunchedEffect(Unit) {
            // Emits true when the list has items and the last visible index is within two of the
            // total. With 20 items, index 18 gives 20 - 18 = 2, which is true, while index 17
            // gives 3, which is false. An empty list never triggers. The total includes the banner
            // and any empty or footer item.
            snapshotFlow {
                val layoutInfo = listState.layoutInfo
                val totalItems = layoutInfo.totalItemsCount
                val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                totalItems > 0 && totalItems - lastVisibleItemIndex <= 2
            }.distinctUntilChanged().filter {
                it
            }.filter {
                // Skips the request while a recommend load is already running.
                !isRecommendLoading.value
            }.collect {
                model.loadMoreRecommends()
            }
        }

        // Pulling down refetches through getHotsAndRecommends(false), and the indicator follows
        // isAllRefreshing.
        PullRefresh(
            isRefreshing = isAllRefreshing,
            onRefresh = {
                model.getHotsAndRecommends(false)
            },
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // The banner is always the first list item, so article rows start at list
                    // index 1.
                    item {
                        Spacer(modifier = Modifier.height(6.dp))
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 6.dp)
                                .clip(shapes.medium)
                                .composed {
                                    // composed gives this modifier its own remembered click time
                                    // and interaction source. indication = null removes the press
                                    // ripple.
                                    var lastClickTime by remember { mutableLongStateOf(0L) }
                                    val interactionSource = remember { MutableInteractionSource() }
                                    this.clickable(
                                        interactionSource,
                                        indication = null
                                    ) {
                                        val currentTime = System.currentTimeMillis()
                                        // Taps less than 500 ms after the last accepted tap are
                                        // dropped. Taps at 1000 and 1500 are accepted, but one at
                                        // 1300 is ignored because 300 < 500.
                                        if (currentTime - lastClickTime >= 500) {
                                            lastClickTime = currentTime
                                            onGoEyeTestClicked()
                                        }
                                    }
                                },
                            painter = painterResource(id = R.mipmap.pic_eye_test),
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // With no articles, an empty placeholder replaces the rows, and its retry
                    // action triggers the same fetch as pull-to-refresh.
                    if (model.recommends.isEmpty()) {
                        item {
                            EmptyItem {
                                model.getHotsAndRecommends(false)
                            }
                        }
                    }

                    val recommends = model.recommends
                    // Rows are keyed by lazyKey, so identity and scroll position survive
                    // insertions. Keys must be unique, because LazyColumn rejects duplicate keys.
                    itemsIndexed(
                        recommends,
                        key = { _, item -> item.lazyKey }) { index, item: KnowledgeDetail ->

                        CollectionKnowledgeItem(
                            title = item.title,
                            content = item.content,
                            views = item.read.shortString(),
                            imgUrl = item.imgUrl,
                            dataPublish = item.ctime,
                            like = item.collect.shortString(),
                            userName = item.authorName,
                            userAvatar = item.authorAvatar,
                            recommends = item.recommended,
                            shape = RoundedCornerShape(6.dp),
                            onClick = {
                                onGoDetailClicked(item)
                            })

                        // Adds a bottom gap under the last article only.
                        if (index == model.recommends.lastIndex) {
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                    }
                    // The footer spinner needs both existing articles and an active load. During a
                    // load on an empty list, the placeholder shows instead.
                    if (model.recommends.isNotEmpty() && isRecommendLoading.value) {
                        item {
                            MoreLoading()
                        }
                    }
                }
            })
    }
}
