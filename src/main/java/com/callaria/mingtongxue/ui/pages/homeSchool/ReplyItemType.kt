package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo

class ReplyItemType(
    private val items: List<FileInfo>
) : Function1<Int, Nothing?> {
    // Items have no content type; the lookup still touches the list.
    override fun invoke(
        p1: Int
    ): Nothing? {
        // Throws IndexOutOfBoundsException for an index outside items, like key and span.
        items.get(index = p1)
        return null
    }
}
