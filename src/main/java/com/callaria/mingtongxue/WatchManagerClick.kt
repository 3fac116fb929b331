/*
 * No-argument handler that, after the same visitor check raising showBeNewUserDialog, calls
 * inManagerPage on the watch manager view model and then navigates to the watch manager route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class WatchManagerClick(
    private val viewModel: MingViewModel,
    private val watchManagerViewModel: WatchManagerViewModel,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        // inManagerPage runs before the navigation request, so the watch view model call always
        // precedes the page change.
        watchManagerViewModel.inManagerPage()
        navHostController.navigate(Page.WatchManagerPage.route)
    }
}
