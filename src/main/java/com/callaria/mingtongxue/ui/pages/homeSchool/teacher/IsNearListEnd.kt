/*
 * Reports whether the list is scrolled to within two items of its end, using the current layout of
 * the LazyListState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

internal class IsNearListEnd(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1

        // Example: with 20 items and a last visible index of 18, the difference is 2, so the
        // result is true. An empty list always gives false.
        return totalItems > 0 && totalItems - lastVisibleIndex <= 2
    }
}
