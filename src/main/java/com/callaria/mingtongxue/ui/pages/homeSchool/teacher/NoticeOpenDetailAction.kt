/*
 * Opens a notice's detail with false as the second argument, then zeroes its newAskCount once that
 * callback has returned.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherNoticeData

class NoticeOpenDetailAction(
    private val onGoHomeSchoolNoticeDetailClicked: (String, Boolean) -> Unit,
    private val noticeData: TeacherNoticeData,
) : Function0<Unit> {
    override fun invoke() {
        onGoHomeSchoolNoticeDetailClicked(noticeData.id, false)
        noticeData.newAskCount = 0
    }
}
