package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.student.MessageListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.NavHelper

/**
 * Destination content for the student message list. The navigation scope and back stack entry are
 * never read.
 */
class MainAppKt_MainApp_2_50(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    // The notice detail route takes no argument, so the chosen notice goes through
    // currentNoticeMessage, set before navigating. The list refresh flag is cleared first.
    MessageListPage(viewModel.needRefreshStudentNoticeList, modifier = null, onMessageClick = {
        viewModel.needRefreshStudentNoticeList = false
        viewModel.currentNoticeMessage = it
        NavHelper.navigate(navHostController, Page.NoticeDetailPage.route)
      }, onNext = {}, onBack = {
      backStack(navHostController)
    })
  }
}
