/*
 * Turns a key lambda that takes an index and a FileInfo into the index-only key a lazy grid asks
 * for.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class ReplyItemKey(
    private val key: ((index: Int, item: FileInfo) -> Any),
    private val items: List<FileInfo>
) : Function1<Int, Any> {
    override fun invoke(
        index: Int
    ): Any = key.invoke(index, items.get(index))
}
