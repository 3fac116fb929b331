/*
 * Yields null for every index, and throws only when the index is outside items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

private class IndexedItemContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
