package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

/** 构建“点击某子项 -> 滚动到该子项”的回调。 */
public fun makeScrollToChildAction(
    pagerState: PagerState,
    index: Int,
    scope: CoroutineScope,
    scrollState: LazyListState
): () -> Unit = { com.callaria.mingtongxue.ui.pages.homeSchool.student.scrollToChild(pagerState, index, scope, scrollState) }
