/*
 * Turns a per-item content type function into a lookup by index over items.
 */
package com.callaria.mingtongxue.ui.pages.test

class ItemContentTypeAt(private val contentType: Function1<Any?, Any?>, private val items: List<out Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
