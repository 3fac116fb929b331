/*
 * Stateless key function that ignores the index and returns each notice's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

object NoticeItemKey : Function2<Int, TeacherNoticeData, Any> {
    override fun invoke(index: Int, item: TeacherNoticeData): Any {
        return item.lazyKey
    }
}
