package com.callaria.mingtongxue.ui.pages.watch

// Maps an item index to the key of the item at that index.
internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside items.
     */
    override fun invoke(it: Int) = key(items[it])
}
