/*
 * Key lookup by index that applies key to items[index], so every index must be in range.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<Any?>):
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
