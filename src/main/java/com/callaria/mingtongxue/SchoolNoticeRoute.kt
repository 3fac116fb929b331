/*
 * Composable destination body that draws SchoolNoticePage from the view model's notice data and
 * vision down notices, and passes the given MessageGo through unchanged.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.ui.pages.home.SchoolNoticePage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SchoolNoticeRoute(
    private val viewModel: MingViewModel,
    private val messageGo: MessageGo,
    private val navHostController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Item taps go to SchoolNoticeItemClick, which records the item in the view model before
        // it opens the data detail route. The animated scope and back stack entry are unused.
        SchoolNoticePage(
            noticeData = viewModel.notice,
            visionDownNotices = viewModel.visionDownNotices,
            onGoDataDetailClicked = SchoolNoticeItemClick(viewModel, navHostController),
            messageGo = messageGo,
            // The page's last parameter, its back action.
            onBackClicked = SchoolNoticeBackClick(navHostController),
        )
    }
}
