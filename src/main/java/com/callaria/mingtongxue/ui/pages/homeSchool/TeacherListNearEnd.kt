/*
 * Reports whether the last visible item is within two positions of the list's total item count.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState

class TeacherListNearEnd(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val total = layoutInfo.totalItemsCount
        val lastIdx = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items, last visible index 18 gives 2 and true, while 17 gives 3 and false; an
        // empty list gives false.
        return total > 0 && (total - lastIdx) <= 2
    }
}
