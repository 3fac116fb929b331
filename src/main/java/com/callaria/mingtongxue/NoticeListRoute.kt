/*
 * Composable route for the teacher's notice list. It gives the page needRefreshTeacherNoticeList
 * and wires three actions: sending a notice to a class, opening a notice detail as its owner, and
 * going back.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.NoticeListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class NoticeListRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Detail clicks use NoticeListDetailClick, which passes isOwner true to
        // goSchoolNoticeDetail; OthersNoticeDetailClick is the variant that passes false.
        NoticeListPage(
            needRefreshTeacherNoticeData = viewModel.needRefreshTeacherNoticeList,
            onNoticeClicked = NoticeListSendNoticeClick(viewModel, navHostController),
            onGoHomeSchoolNoticeDetailClicked = NoticeListDetailClick(viewModel, navHostController),
            onBackClicked = NoticeListBackClick(navHostController),
        )
    }
}
