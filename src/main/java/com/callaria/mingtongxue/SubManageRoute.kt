/*
 * Composable route for SubManagePage, opened from the student homework list. It passes the page
 * the needRefreshStudentHomeworkList state that the list and HomeworkDetailRoute also hold, and
 * back pops the stack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.student.SubManagePage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class SubManageRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The state object itself is passed, not its current value, so the page and the list routes
    // share one flag.
    SubManagePage(needRefreshHomeWorkList = viewModel.needRefreshStudentHomeworkList,
      onBackClicked = {
      backStack(navHostController)
      })
  }
}
