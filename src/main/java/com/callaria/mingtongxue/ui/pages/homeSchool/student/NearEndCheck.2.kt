/*
 * Reports whether the list's current layout shows one of its last items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState

/** 判断列表是否已接近末尾（最后可见项索引与总数之差不超过 2）。 */
private class NearEndCheck(
    private val listState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // E.g. 10 items: last visible index 8 gives 2, true; 7 gives 3, false; with nothing
        // visible (-1) only a one-item list passes.
        return totalItems > 0 && totalItems - lastVisibleIndex <= 2
    }
}
