package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

class NoticeListNearEnd(
    private val listState: LazyListState,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // True once the total minus the last visible index is at most 2, e.g. 10 − 8 = 2.
        return listState.layoutInfo.totalItemsCount > 0 &&
            listState.layoutInfo.totalItemsCount -
            (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) <= 2
    }
}
