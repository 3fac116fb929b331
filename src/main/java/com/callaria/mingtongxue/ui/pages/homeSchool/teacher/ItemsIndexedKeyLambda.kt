/*
 * Adapts a two-argument key function to an index-only one by looking up items[index] and passing
 * index and item to key.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any, private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }

}
