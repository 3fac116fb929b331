package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Content type for the asks list: every item shares the same (null) content type.
 */
internal class ItemsIndexedContentType(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item only so that an out-of-range index still throws, even though the type is
        // always null.
        items[index]
        return null
    }
}
