/*
 * Builds a tab click handler that animates the pager to one fixed page index given at
 * construction.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ChildTabsScrollToPage(
    private val scope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so it runs in a new coroutine on the supplied scope and
        // the click returns at once.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
