package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ClassLeaveData

internal class ItemContentTypeFunction(
    private val items: List<ClassLeaveData>
) : (Int) -> Any? {
    // Every item has the default null content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside items, like the key lookup.
        items[index]
        return null
    }
}
