package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.childData.DataDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.NavHelper

class MainAppKt_MainApp_2_55(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // The id comes from currentTypeChild, not from the back stack entry. Only onClickGDP saves
    // data before navigating: it puts its value in gdpData, because the GDP route carries no
    // argument.
    DataDetailPage(id = viewModel.currentTypeChild,
      modifier = null, onClickOptometry = {
        NavHelper.navigate(navHostController, Page.OptometryEnteringPage.route)
      }, onClickGDP = {
        viewModel.gdpData = it
        NavHelper.navigate(navHostController, Page.GDPPage.route)
      }, onGoAllRecords = {
        NavHelper.navigate(navHostController, Page.OptometryRecordsPage.route)
      }, goToStore = {
        NavHelper.navigate(navHostController, Page.VipPage.route)
      }, onBack = {
        backStack(navHostController)
      })
  }
}
