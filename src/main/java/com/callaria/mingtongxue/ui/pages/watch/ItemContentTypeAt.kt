package com.callaria.mingtongxue.ui.pages.watch

// Maps an item index to the content type of the item at that index.
internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when the index is outside items.
     */
    override fun invoke(it: Int) = contentType(items[it])
}
