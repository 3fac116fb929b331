package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Item key for the asks list: passes the index and the item at that index to [key].
 */
internal class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Reads items[index] first, so an index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
