/*
 * Send-notice button for one of the teacher's classes: saves the class in currentTeacherClass,
 * then opens TeacherSendNoticePage.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class NoticeListSendNoticeClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function1<TeacherClass, Unit> {
    override fun invoke(it: TeacherClass) {
        // The send-notice route carries no argument, so the class must be in the view model before
        // navigate.
        viewModel.currentTeacherClass = it
        navHostController.navigate(Page.TeacherSendNoticePage.route)
    }
}
