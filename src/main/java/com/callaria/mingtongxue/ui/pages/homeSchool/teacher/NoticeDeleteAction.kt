/*
 * Bound no-argument callback that passes one notice's id to the delete handler each time it runs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

class NoticeDeleteAction(
    private val onDeleteClicked: (String) -> Unit,
    private val noticeData: TeacherNoticeData,
) : Function0<Unit> {
    override fun invoke() {
        onDeleteClicked(noticeData.id)
    }
}
