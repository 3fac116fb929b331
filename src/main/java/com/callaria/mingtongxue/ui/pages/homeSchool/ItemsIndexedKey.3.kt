/*
 * Turns an (index, item) key function into an index-only one by looking up the item in items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class ItemsIndexedKey(
    private val key: (index: Int, item: FileInfo) -> Any,
    private val items: List<FileInfo>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
