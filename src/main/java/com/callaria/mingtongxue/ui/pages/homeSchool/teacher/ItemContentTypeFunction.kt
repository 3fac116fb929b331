/*
 * Returns null as the content type for every index, though the items lookup still throws for an
 * out-of-range index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherLeaveData

private class ItemContentTypeFunction(private val items: List<TeacherLeaveData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
