/*
 * Gives every index a null content type, after reading the item at that index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class ItemsIndexedContentType(
    val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw.
        items[index]
        return null
    }
}
