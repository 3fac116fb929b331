/*
 * Gdp callback for the records page that saves the given string in viewModel.gdpData and then
 * navigates to GDPPage, whose route displays it.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryRecordsGdp(private val viewModel: MingViewModel, private val navHostController: NavHostController) : (String) -> Unit {
    override fun invoke(gdp: String) {
        viewModel.gdpData = gdp
        navHostController.navigate(Page.GDPPage.route)
    }
}
