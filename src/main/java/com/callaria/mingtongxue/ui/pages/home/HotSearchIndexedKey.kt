/*
 * Adapts a per-group key function to an index lookup into items.
 */
package com.callaria.mingtongxue.ui.pages.home

private class HotSearchIndexedKey(
   private val key: (List<String>) -> Any,
   private val items: List<List<String>>,
) : (Int) -> Any {
   override fun invoke(index: Int): Any = key(items[index])
}
