package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState

// True once the last visible item is within two positions of the end of the list.
internal class NearEndCheck(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val total = layoutInfo.totalItemsCount
        val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items and last visible index 18, 20 - 18 = 2 gives true; an empty list is always
        // false.
        return total > 0 && (total - last) <= 2
    }
}
