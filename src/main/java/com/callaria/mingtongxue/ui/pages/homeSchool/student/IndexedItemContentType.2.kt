package com.callaria.mingtongxue.ui.pages.homeSchool.student

/**
 * Any index outside items throws rather than returning null.
 */
private class IndexedItemContentType(private val items: List<Any>) : (Int) -> Any? {
    // The item is looked up, but no content type is assigned.
    override fun invoke(index: Int): Any? {
        return items[index]?.let { null }
    }
}
