/*
 * Adapts a key function that takes an index and an item into one that takes only the index,
 * looking the item up in items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
