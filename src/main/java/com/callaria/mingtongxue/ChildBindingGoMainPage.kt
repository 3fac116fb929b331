/*
 * Handler that sends the user to the main page via goMainPage, which takes the controller before
 * the view model.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class ChildBindingGoMainPage(private val navHostController: NavHostController, private val viewModel: MingViewModel) : Function0<Unit> {
    override fun invoke() {
        goMainPage(navHostController, viewModel)
    }
}
