/*
 * Animates a pager to the page index held by the view model.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.pager.PagerState

import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

/**
 * Scrolls the pager to the current page
 */
internal suspend fun scrollPagerToCurrentPage(
    pagerState: PagerState,
    viewModel: SocialNoticeViewModel
) {
    // Suspends until the scroll animation ends, so it must be called from a coroutine.
    pagerState.animateScrollToPage(viewModel.currentPage)
}
