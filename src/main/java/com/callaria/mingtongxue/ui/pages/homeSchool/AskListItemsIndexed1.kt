/*
 * Turns an index into a key by passing that index and its list item to key.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Each call reads items[index], so an index outside items throws.
 */
class AskListItemsIndexed1(private val key: (Int, Any?) -> Any, private val items: List<*>) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
