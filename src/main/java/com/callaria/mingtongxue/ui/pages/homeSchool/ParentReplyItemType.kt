package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.request.OssFile

class ParentReplyItemType(
    private val items: List<OssFile>
) : Function1<Int, Nothing?> {
    // Items have no content type; the lookup still touches the list.
    override fun invoke(
        p1: Int
    ): Nothing? {
        // Throws IndexOutOfBoundsException for an index outside items, as the key and span lookups
        // do.
        items.get(index = p1)
        return null
    }
}
