/*
 * Handler for a JsData item: for visitor users it only sets showBeNewUserDialog and returns, while
 * for others it stores the item as currentTypeChild before navigating to the data detail route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class DataDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (JsData) -> Unit {
    override fun invoke(it: JsData) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        viewModel.currentTypeChild = it
        navHostController.navigate(Page.DataDetailPage.route)
    }
}
