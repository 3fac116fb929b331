/*
 * Turns an index into a key by calling key with the index and its item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

private class IndexedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
