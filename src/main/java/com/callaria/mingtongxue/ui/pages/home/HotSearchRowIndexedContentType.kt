/*
 * Turns a per-string content-type function into an index-based one via items[index].
 */
package com.callaria.mingtongxue.ui.pages.home

private class HotSearchRowIndexedContentType(
   private val contentType: (String) -> Any?,
   private val items: List<String>,
) : (Int) -> Any? {
   override fun invoke(index: Int): Any? = contentType(items[index])
}
