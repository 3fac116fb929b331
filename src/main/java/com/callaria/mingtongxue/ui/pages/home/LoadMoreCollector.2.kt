/*
 * Calls onLoadMore on every emission and ignores the value, so false also triggers it.
 */
package com.callaria.mingtongxue.ui.pages.home

import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector(
   private val onLoadMore: () -> Unit,
) : FlowCollector<Boolean> {
   override suspend fun emit(value: Boolean) {
      onLoadMore()
   }
}
