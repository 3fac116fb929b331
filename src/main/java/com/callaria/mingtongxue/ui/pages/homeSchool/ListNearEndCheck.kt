package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState

internal class ListNearEndCheck(private val listState: LazyListState) : () -> Boolean {
    // True once the last visible item is within two items of the end of the list
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        // Falls back to -1 when nothing is visible.
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items, last visible index 18 gives 2, so this returns true; an empty list always
        // returns false.
        return layoutInfo.totalItemsCount > 0 &&
            layoutInfo.totalItemsCount - lastVisible <= 2
    }
}
