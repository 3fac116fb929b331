package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherSendNoticePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class TeacherSendNoticeScreen(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {

    /**
     * The class and refresh flag come from viewModel, not navBackStackEntry;
     * needRefreshTeacherNoticeList is also passed to HomeSchoolNoticeDetailScreen.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        TeacherSendNoticePage(
            needRefreshList = viewModel.needRefreshTeacherNoticeList,
            currentClassData = viewModel.currentTeacherClass,
            onBack = TeacherSendNoticeBack(navHostController)
        )
    }
}
