/*
 * Maps a grid index to the content type of its item string.
 */
package com.callaria.mingtongxue.ui.views

class ItemContentTypeLookup(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
