/*
 * Gives a lazy grid content type for each file item; every index yields null.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class ItemsIndexedContentType(
    private val items: List<FileInfo>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
