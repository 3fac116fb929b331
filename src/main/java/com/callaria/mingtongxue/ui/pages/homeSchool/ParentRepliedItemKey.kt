/*
 * Adapts a key function to index-only lookup by passing each index together with its FileInfo from
 * items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class ParentRepliedItemKey(private val key: ((index: Int, item: FileInfo) -> Any), private val items: List<FileInfo>) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
