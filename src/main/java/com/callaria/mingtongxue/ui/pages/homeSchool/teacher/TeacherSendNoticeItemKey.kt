/*
 * Uses each grid position as its item key, so the key equals the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

internal object TeacherSendNoticeItemKey : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
