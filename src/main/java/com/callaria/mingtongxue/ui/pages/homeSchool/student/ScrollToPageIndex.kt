package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

/** 构建“按索引滚动到对应子项”的回调。 */
public fun makeScrollToPageAction(
    pagerState: PagerState,
    scope: CoroutineScope,
    scrollState: LazyListState
): (Int) -> Unit = { index -> com.callaria.mingtongxue.ui.pages.homeSchool.student.scrollToChild(pagerState, index, scope, scrollState) }
