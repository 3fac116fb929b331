package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.student.ViewCommentsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppKt_MainApp_2_51(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // Shows comments for currentChild as the view model holds it at composition. The trailing
    // lambda is the back action.
    ViewCommentsPage(viewModel.currentChild, modifier = null) {
      backStack(navHostController)
    }
  }
}
