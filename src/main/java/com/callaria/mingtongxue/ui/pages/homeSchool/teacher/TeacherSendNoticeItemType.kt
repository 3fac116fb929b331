/*
 * Maps each index to an equal integer used as that item's type.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

internal object TeacherSendNoticeItemType : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
