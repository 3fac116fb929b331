/*
 * Reads the item at an index, then always returns null for every index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

class AskListItemsIndexed2(private val items: List<*>) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
