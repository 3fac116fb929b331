package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

// True once the last visible item is within two items of the end of the list.
private class ListAtEndCheck(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val count = layoutInfo.totalItemsCount
        // -1 when nothing is visible, so a single-item list still counts as at the end.
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // Example: 20 items, last visible index 18 gives 2, true; index 17 gives 3, false.
        return count > 0 && count - lastVisibleItem <= 2
    }
}
