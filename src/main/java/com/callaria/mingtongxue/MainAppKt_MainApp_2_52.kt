package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.student.HomeWorkSubListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.NavHelper

class MainAppKt_MainApp_2_52(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // An item click opens homework detail with false as the first argument. The go-to-evaluate
    // callback does nothing here.
    HomeWorkSubListPage(viewModel.needRefreshStudentHomeworkList,
      modifier = null, onHomeworkItemClick = {
        goHomeWorkDetail(false, viewModel, it, navHostController)
      }, onHomeworkItemGoToEvaluate = {
      }, onBack = {
        backStack(navHostController)
      }) {
      // The trailing lambda opens subject management, whose page reads the same
      // needRefreshStudentHomeworkList flag.
      NavHelper.navigate(navHostController, Page.SubManagePage.route)
    }
  }
}
