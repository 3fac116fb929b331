/*
 * Tab click handler that animates the pager to the page fixed at construction. It launches the
 * suspending scroll in the given scope, so invoke returns at once.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

@ExperimentalFoundationApi
internal class ChildTabsScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : Lambda<Unit>(
    0
), () -> Unit {
    override operator fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
