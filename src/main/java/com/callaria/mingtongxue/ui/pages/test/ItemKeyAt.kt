/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.callaria.mingtongxue.ui.pages.test

class ItemKeyAt(private val key: Function1<Any?, Any?>, private val items: List<out Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
