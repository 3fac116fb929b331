/*
 * Adapts an (index, FileInfo) key function to an index-only lookup over items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class IndexedItemKey(
    private val key: (Int, FileInfo) -> Any,
    private val items: List<FileInfo>
) {
    operator fun invoke(index: Int): Any = key.invoke(index, items[index])
}
