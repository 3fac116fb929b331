/*
 * Gives the content type for each row of the child list.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting

class ItemsIndexedContentType(
    private val items: List<ChildNoticeSetting>
) : (Int) -> Any?{
    /**
     * Returns null for every index, so all rows share one content type. An out-of-range index
     * still throws on the lookup.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
