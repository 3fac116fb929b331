/*
 * Composable route for the comments page of the view model's currentChild. Its trailing lambda
 * pops back.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.student.ViewCommentsPage
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.MingViewModel

class ViewCommentsRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // A null currentChild falls back to a default Child(), so the page still composes, but with
    // that empty child's data.
    ViewCommentsPage(viewModel.currentChild ?: Child()) {
      backStack(navHostController)
    }
  }
}
