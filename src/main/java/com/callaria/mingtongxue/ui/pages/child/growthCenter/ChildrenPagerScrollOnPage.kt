/*
 * Page-selection handler that animates the pager to whatever page index it receives.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ChildrenPagerScrollOnPage(
    private val scope: CoroutineScope,
    val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Launched on the scope because animated scrolling suspends; each call starts its own
        // coroutine.
        scope.launch {
            pagerState.animateScrollToPage(it)
        }
    }
}
