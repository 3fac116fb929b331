package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.student.SubManagePage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppKt_MainApp_2_53(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // Reads the same refresh flag as HomeWorkSubListPage, so both pages follow one state. Back
    // only pops the stack.
    SubManagePage(needRefresh = viewModel.needRefreshStudentHomeworkList, modifier = null,
      onBack = {
      backStack(navHostController)
      })
  }
}
