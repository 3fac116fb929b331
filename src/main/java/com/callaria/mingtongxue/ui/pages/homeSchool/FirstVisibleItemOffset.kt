/*
 * Exposes the list's first visible item scroll offset, in pixels, as a reusable () -> Int reader.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState

private class FirstVisibleItemOffset(
    private val listState: LazyListState,
) : () -> Int {
    override fun invoke(): Int = listState.firstVisibleItemScrollOffset
}
