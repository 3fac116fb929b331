/*
 * Turns an (index, item) key function into an index-only key lambda by looking up items[index].
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData

class ItemKeyFunction(
    private val key: (Int, StudentHomeWorkData) -> Any,
    private val items: List<StudentHomeWorkData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
