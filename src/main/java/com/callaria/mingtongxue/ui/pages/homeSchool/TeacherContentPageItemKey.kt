/*
 * Adapts a two-argument key function to the index-only form, looking up each reply in items by
 * index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.ParentReply

internal class TeacherContentPageItemKey (
    private val key: (index: Int, item: ParentReply) -> Any,
    private val items: List<ParentReply>
): (Int) -> Any{
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
