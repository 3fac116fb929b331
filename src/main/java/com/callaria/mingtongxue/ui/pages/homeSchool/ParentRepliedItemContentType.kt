package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

/**
 * Every item gets a null content type, so all cells count as one type.
 */
class ParentRepliedItemContentType(private val items: List<FileInfo>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Items have no content type; the lookup only checks the index.
        items[p1]
        return null
    }
}
