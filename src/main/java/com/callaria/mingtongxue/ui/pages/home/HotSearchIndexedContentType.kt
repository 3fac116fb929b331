/*
 * Turns a per-group content-type function into an index-based one by looking up items[index].
 */
package com.callaria.mingtongxue.ui.pages.home

private class HotSearchIndexedContentType(
   private val contentType: (List<String>) -> Any?,
   private val items: List<List<String>>,
) : (Int) -> Any? {
   override fun invoke(index: Int): Any? = contentType(items[index])
}
