/*
 * Predicate that reads the list's current layout info to tell whether the visible window has
 * reached the last few items.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyListState

internal class NearEndCheck(
    private val listState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        val info = listState.layoutInfo
        val totalItems = info.totalItemsCount
        val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items, last visible index 18 gives 2 and returns true, index 17 gives false; an
        // empty list always returns false.
        return totalItems > 0 && (totalItems - lastVisible) <= 2
    }
}
