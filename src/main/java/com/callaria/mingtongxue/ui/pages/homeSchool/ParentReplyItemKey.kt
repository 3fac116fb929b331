/*
 * Turns a key lambda that takes an index and an OssFile into the index-only key function a lazy
 * grid calls.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.request.OssFile

class ParentReplyItemKey(
    private val key: ((index: Int, item: OssFile) -> Any),
    private val items: List<OssFile>
) : Function1<Int, Any> {
    override fun invoke(
        index: Int
    ): Any = key.invoke(index, items.get(index))
}
