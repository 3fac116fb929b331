/*
 * Shows PointsGiftPage for the current child id and acts as the entry to the points flow. Its
 * callbacks store the chosen child or redeem detail in MingViewModel, then navigate to the record
 * list or redeem page, which read that state back when they compose. The refresh flag it passes
 * down is also set by MainAppGiftRedeemRoute.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.child.points.PointsGiftPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppPointsGiftRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        PointsGiftPage(
            viewModel.currentChildId,
            viewModel.needRefreshPointGiftData,
            onBackClicked = { backStack(navHostController) },
            onRecordClicked = { child ->
                viewModel.setCurrentChild(child)
                navHostController.navigate(Page.GiftRedeemRecordListPage.route)
            },
            onGiftRedeemClicked = { redeemDetail ->
                viewModel.setCurrentRedeemDetail(redeemDetail)
                navHostController.navigate(Page.GiftRedeemPage.route)
            }
        )
    }
}
