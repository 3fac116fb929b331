/*
 * Composable for the child binding route that renders ChildBindingPage with the view model's
 * askLordInfo and six handlers. Navigation handlers share the controller, ChildBindingLeaveManager
 * reaches the separate WatchManagerViewModel, and ChildBindingClearAskLord resets the same
 * askLordInfo value passed in here as askInfo.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.ChildBindingPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ChildBindingScreen(private val viewModel: MingViewModel, private val navHostController: NavHostController, private val watchManagerViewModel: WatchManagerViewModel) {
    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ChildBindingPage(
            askInfo = viewModel.askLordInfo,
            onPopBack = ChildBindingPopBack(navHostController),
            goAddStudent = ChildBindingGoAddStudent(viewModel, navHostController),
            onSelectChild = ChildBindingSelectChild(viewModel, navHostController),
            leaveChildManager = ChildBindingLeaveManager(watchManagerViewModel),
            clearAskLord = ChildBindingClearAskLord(viewModel),
            gotoMainPage = ChildBindingGoMainPage(navHostController, viewModel)
        )
    }
}
