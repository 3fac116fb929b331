/*
 * Adapts a per-string key function to an index lookup into items.
 */
package com.callaria.mingtongxue.ui.pages.home

private class HotSearchRowIndexedKey(
   private val key: (String) -> Any,
   private val items: List<String>,
) : (Int) -> Any {
   override fun invoke(index: Int): Any = key(items[index])
}
