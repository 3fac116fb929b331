/*
 * Opens a notice's detail with true as the second argument, then sets its newAskCount to 0 once
 * that callback has returned.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

class NoticeOpenDetailAskAction(
    private val onGoHomeSchoolNoticeDetailClicked: (String, Boolean) -> Unit,
    private val noticeData: TeacherNoticeData,
) : Function0<Unit> {
    override fun invoke() {
        onGoHomeSchoolNoticeDetailClicked(noticeData.id, true)
        noticeData.newAskCount = 0
    }
}
