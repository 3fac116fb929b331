/*
 * Turns a key function of index and notice into one taking only an index by fetching that item
 * first.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

class NoticeItemKeyLambda(
    private val key: (Int, TeacherNoticeData) -> Any,
    private val items: List<TeacherNoticeData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        // An index outside items throws.
        return key(index, items[index])
    }
}
