/*
 * Supplies a content type for each index; every index yields null, so all replies share one type.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.ParentReply

internal class TeacherContentPageItemType (
    private val items: List<ParentReply>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
