package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.NoticeListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlin.jvm.internal.Lambda

internal class MainAppKt_MainApp_2_46(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Picking a class stores it in the view model before navigating, because
        // TeacherSendNoticePage's route carries no class. Notices always open with isOwner true.
        // The refresh flag is only forwarded.
        NoticeListPage(
            needRefreshTeacherNoticeList = viewModel.needRefreshTeacherNoticeList,
            onTeacherClassSelected = {
                viewModel.currentTeacherClass = it
                navHostController.navigate(Page.TeacherSendNoticePage.route)
            },
            onNoticeSelected = { id, template ->
                goSchoolNoticeDetail(
                    isOwner = true,
                    template = template,
                    viewModel = viewModel,
                    id = id,
                    navHostController = navHostController
                )
            },
            onBack = { backStack(navHostController) },
        )
    }
}
