/*
 * Handler taking a string: visitor users only trigger showBeNewUserDialog, while other users have
 * the string saved in kefuUrl before being sent to the KefuPage route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class KefuClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        viewModel.kefuUrl = it
        navHostController.navigate(Page.KefuPage.route)
    }
}
