/*
 * Hosts GiftRedeemPage for the redeem detail that MainAppPointsGiftRoute stored in the view model,
 * and when the page is left it flags the points gift screen for reload.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.points.GiftRedeemPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppGiftRedeemRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        GiftRedeemPage(
            viewModel.currentRedeemDetail,
            onBackClicked = { backStack(navHostController) },
            onLeavePage = {
                viewModel.needRefreshPointGiftData.value = true
                viewModel.refreshChildren()
            }
        )
    }
}
