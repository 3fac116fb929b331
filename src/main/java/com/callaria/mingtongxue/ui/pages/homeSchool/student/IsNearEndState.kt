package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListState

/** 生成“是否接近列表末尾”的计算。 */
public fun makeIsNearEndState(
    listState: LazyListState
): () -> Boolean = {
    val layoutInfo = listState.layoutInfo
    val totalItemsNumber = layoutInfo.totalItemsCount
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    totalItemsNumber > 0 && lastVisibleItemIndex >= totalItemsNumber - 2
}
