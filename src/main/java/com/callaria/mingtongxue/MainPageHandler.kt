/*
 * Handles a main-page click by delegating directly to goMainPage with the given controller and
 * view model.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

fun mainPageClicked(
    navHostController: NavHostController,
    viewModel: MingViewModel
) {
    goMainPage(navHostController, viewModel)
}
