/*
 * Reports whether the list is near its end, judged from the index of the first visible item.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyListState

private class ListNearEnd(
   private val listState: LazyListState,
) : () -> Boolean {
   override fun invoke(): Boolean {
      val layoutInfo = listState.layoutInfo
      // Example: with 10 items and first visible index 8, the difference is 2, so the result is
      // true; zero items always gives false.
      val totalItemsCount = layoutInfo.totalItemsCount
      //获取当前可见区域的第一个项的索引
      val lastVisibleItemIndex =
         layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1

      //这里是指最后2个item可见的时候
      return totalItemsCount > 0 && (totalItemsCount - lastVisibleItemIndex) <= 2
   }
}
