/*
 * Moves the post pager to page 1, then reloads post2 and post3 recommendations for the current
 * user.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.pager.PagerState
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.viewmodel.PostMainViewModel
import kotlinx.coroutines.delay

suspend fun refreshAfterPageScroll(pagerState: PagerState, viewModel: PostMainViewModel) {
    pagerState.animateScrollToPage(1)
    // Starts only after the scroll animation completes, since animateScrollToPage suspends until
    // then.
    delay(500)
    viewModel.post2.refreshRecommends(App.appUser.id)
    viewModel.post3.refreshRecommends(App.appUser.id)
}
