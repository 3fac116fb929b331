/*
 * Handler taking a nullable string: visitors only get showBeNewUserDialog, while other users
 * trigger refreshChildren, store the string (null allowed) as currentChildId, and then call
 * goPointsGift with the controller.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class PointsGiftClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        viewModel.refreshChildren()
        viewModel.currentChildId = it
        goPointsGift(navHostController)
    }
}
