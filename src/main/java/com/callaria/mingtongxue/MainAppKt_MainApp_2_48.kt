package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.HomeWorkPubListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlin.jvm.internal.Lambda

internal class MainAppKt_MainApp_2_48(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each selection writes view-model state just before navigating: a TeacherClass for the
        // publish page, a class id for SubDetailPage. A homework id goes through goHomeWorkDetail,
        // always with isOwner true.
        HomeWorkPubListPage(
            needRefreshTeacherHomeworkList = viewModel.needRefreshTeacherHomeworkList,
            onTeacherClassSelected = {
                viewModel.currentTeacherClass = it
                navHostController.navigate(Page.HomeWorkPubPage.route)
            },
            onHomeWorkSelected = {
                goHomeWorkDetail(
                    isOwner = true,
                    viewModel = viewModel,
                    id = it,
                    navHostController = navHostController
                )
            },
            onBack = { backStack(navHostController) },
            onClassSelected = {
                viewModel.currentClassId = it
                navHostController.navigate(Page.SubDetailPage.route)
            },
        )
    }
}
