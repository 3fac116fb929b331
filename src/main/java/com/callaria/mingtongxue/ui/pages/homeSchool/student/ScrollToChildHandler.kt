/*
 * Adapts scrollToChild into a one-argument callback: the view model, coroutine scope, list scroll
 * state and pager state are captured once, and each call supplies only the child index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel
import kotlinx.coroutines.CoroutineScope

private class ScrollToChildHandler(
    private val viewModel: ViewCommentsViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scrollToChild(
            viewModel,
            index,
            scope,
            scrollState,
            pagerState
        )
    }
}
