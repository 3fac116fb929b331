package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

/**
 * Content-type lookup; an out-of-range index throws before null is returned.
 */
class NoticeItemTypeLambda(
    private val items: List<TeacherNoticeData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        // every item shares the same (null) content type
        return null
    }
}
