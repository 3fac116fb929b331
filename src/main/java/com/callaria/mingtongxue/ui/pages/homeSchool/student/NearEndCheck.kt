/*
 * True when the list is non-empty and its last visible index is within two of the total count.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState

internal class NearEndCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val total = layoutInfo.totalItemsCount
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // E.g. total 10, last visible 8 gives 2, so true.
        return total > 0 && (total - lastVisible) <= 2
    }
}
