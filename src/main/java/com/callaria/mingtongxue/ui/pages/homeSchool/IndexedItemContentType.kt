package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class IndexedItemContentType(
    private val items: List<FileInfo>
) {
    // All items share the default (null) content type.
    operator fun invoke(index: Int): Any? {
        // This read makes an out-of-range index throw, the same as the key and span lookups.
        items[index]
        return null
    }
}
