package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.HomeSchoolNoticeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class HomeSchoolNoticeDetailScreen(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {

    /**
     * Receives both refresh flags; needRefreshTeacherNoticeList is the same object
     * TeacherSendNoticeScreen passes on. All inputs come from viewModel, none from
     * navBackStackEntry.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        HomeSchoolNoticeDetail(
            teacherPage = viewModel.noticeIsTeacher,
            openAskList = viewModel.noticeOpenAskList,
            currentNoticeData = viewModel.currentHomeSchoolNoticeId,
            needRefreshStudentList = viewModel.needRefreshStudentNoticeList,
            needRefreshTeacherList = viewModel.needRefreshTeacherNoticeList,
            onBack = HomeSchoolNoticeDetailBack(navHostController)
        )
    }
}
