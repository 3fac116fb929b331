/*
 * Reports whether the list is scrolled near its last item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState

private class NearListEndCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val total = listState.layoutInfo.totalItemsCount
        val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // Example: 20 items with index 18 last visible gives 20 - 18 = 2, so true; an empty list
        // gives false.
        return total > 0 && total - lastVisible <= 2
    }
}
