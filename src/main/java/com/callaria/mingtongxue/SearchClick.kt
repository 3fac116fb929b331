/*
 * No-argument handler that raises showBeNewUserDialog and returns early for visitor users, and
 * otherwise calls goSearch with its navigation controller.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SearchClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        goSearch(navHostController)
    }
}
