/*
 * Shows the gift redemption record list for the child held in MingViewModel.currentChild, with
 * back navigation popping the stack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.points.GiftRedeemRecordListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppGiftRedeemRecordListRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // currentChild is read at composition; MainAppPointsGiftRoute sets it through
        // setCurrentChild just before navigating here.
        GiftRedeemRecordListPage(
            viewModel.currentChild,
            onBackClicked = { backStack(navHostController) }
        )
    }
}
