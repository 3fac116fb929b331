/*
 * Page-change callback that animates the pager to whichever index it receives. The scroll runs as
 * a coroutine in the supplied scope, so invoke does not wait for it.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

@ExperimentalFoundationApi
internal class ChildrenPagerPageChange(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Lambda<Unit>(
    1
), Function1<Int, Unit> {
    override operator fun invoke(page: Int) {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
