package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

// True when the list has items and the last visible one is within two of the end.
private class NoticeListNearEndCheck(
    private val listState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // For example, with 20 items, last visible index 18 gives 20-18=2, which is true, and 17
        // gives 3, which is false.
        return totalItemsCount > 0 && (totalItemsCount - lastVisibleItem) <= 2
    }
}
