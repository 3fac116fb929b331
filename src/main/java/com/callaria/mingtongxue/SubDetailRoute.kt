/*
 * Composable route that shows SubDetailPage for the class id that HomeWorkPubListSubDetailClick
 * stored in currentClassId. Its trailing lambda pops back.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.SubDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class SubDetailRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The id is read from the view model on each composition, not from the back stack entry.
    SubDetailPage(classId = viewModel.currentClassId) {
      backStack(navHostController)
    }
  }
}
