/*
 * Adapts the (index, item) key function to an index-only one by fetching items[index] and passing
 * both to key.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherLeaveData

private class ItemKeyFunction(
    private val key: (Int, TeacherLeaveData) -> Any,
    private val items: List<TeacherLeaveData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
