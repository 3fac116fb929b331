/*
 * Composable route for the student's homework list. Item clicks open the detail through
 * goHomeWorkDetail with false as the first argument, and the evaluate callback does nothing. Back
 * pops the stack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.student.HomeWorkSubListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class HomeWorkSubListRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // needRefreshStudentHomeworkList is the same state object that HomeworkDetailRoute and
    // SubManageRoute pass to their pages.
    HomeWorkSubListPage(viewModel.needRefreshStudentHomeworkList,
      onHomeworkItemClick = {
        goHomeWorkDetail(false, viewModel, it, navHostController)
      }, onHomeworkItemGoToEvaluate = {
      }, onBack = {
        backStack(navHostController)
      }) {
      // The trailing lambda opens SubManagePage, whose route takes no argument.
      navHostController.navigate(Page.SubManagePage.route)
    }
  }
}
