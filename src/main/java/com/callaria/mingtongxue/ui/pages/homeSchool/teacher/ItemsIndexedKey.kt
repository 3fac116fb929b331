/*
 * Builds a lazy-list key by passing the index and the item at that index to the key function.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class ItemsIndexedKey(
    val key: (index: Int, item: Any) -> Any,
    val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
