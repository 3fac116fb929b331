package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.SubDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppKt_MainApp_2_54(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // Nothing is read from the back stack entry, so currentClassId must be set on the view model
    // before this route opens.
    SubDetailPage(id = viewModel.currentClassId, modifier = null) {
      backStack(navHostController)
    }
  }
}
