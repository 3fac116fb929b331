package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.student.MessageListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

/**
 * Destination content for the student message list. The navigation scope and back stack entry are
 * never read.
 */
class MessageListRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The notice detail route takes no argument, so the chosen notice goes through the view
    // model's notice-detail fields, set before navigating. The list refresh flag is cleared first.
    MessageListPage(viewModel.needRefreshStudentNoticeList, onGoHomeSchoolNoticeDetailClicked = { _, notice ->
        viewModel.needRefreshStudentNoticeList.value = false
        viewModel.setNoticeIsTeacher(false)
        viewModel.setNoticeOpenAskList(false)
        viewModel.setCurrentHomeSchoolNoticeId(notice.noticeId)
        navHostController.navigate(Page.NoticeDetailPage.route)
      }, onRefreshNoticeList = NoAction, onBackClicked = MessageListBackClick(navHostController))
  }
}
