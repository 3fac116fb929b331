/*
 * Tells whether a lazy list's last visible item is within two items of its end.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState

/**
 * 预取更多数据。
 */
class IsNearEnd(private val listState: LazyListState) : () -> Boolean {

    override fun invoke(): Boolean {
        val info = listState.layoutInfo
        val size = info.totalItemsCount
        val lastIndex = info.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items and last visible index 18, 20 - 18 = 2, so true; with index 17 it is 3, so
        // false; an empty list always gives false.
        return size > 0 && size - lastIndex <= 2
    }
}
