/*
 * Builds the click action for picking a child: it records the selection in the view model, then
 * scrolls the list and the pager to that index in one coroutine. The pager only starts moving
 * after the list animation finishes.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun trendSelectAction(
    viewModel: ChildTrendsViewModel,
    targetIndex: Int,
    scope: CoroutineScope,
    scrollState: LazyListState,
    pagerState: PagerState,
): () -> Unit = {
    val currentIndex = viewModel.currentIndex
    viewModel.selectChild(targetIndex)
    if (currentIndex <= targetIndex) {
        scope.launch {
            scrollState.animateScrollToItem(targetIndex)
            pagerState.animateScrollToPage(targetIndex)
        }
    } else {
        // currentIndex was read before selectChild, so equal indices take the branch above; going
        // from 3 to 1 shows list item 0 and pager page 1.
        scope.launch {
            // Moving backwards: keep the preceding item in view
            scrollState.animateScrollToItem(
                if (targetIndex > 0) {
                    targetIndex - 1
                } else {
                    0
                }
            )
            pagerState.animateScrollToPage(targetIndex)
        }
    }
}
