package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.childData.DataDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class DataDetailRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The id comes from currentTypeChild, not from the back stack entry. Only onGdpClicked saves
    // data before navigating: it puts its value in gdpData, because the GDP route carries no
    // argument.
    DataDetailPage(typeChild = viewModel.currentTypeChild,
      onAddOptometryClicked = {
        navHostController.navigate(Page.OptometryEnteringPage.route)
      }, onGdpClicked = {
        viewModel.gdpData = it
        navHostController.navigate(Page.GDPPage.route)
      }, onOptometryMoreClicked = {
        navHostController.navigate(Page.OptometryRecordsPage.route)
      }, onGoVipClicked = {
        navHostController.navigate(Page.VipPage.route)
      }, onBackClick = {
        backStack(navHostController)
      })
  }
}
