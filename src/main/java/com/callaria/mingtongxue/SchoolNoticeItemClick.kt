/*
 * Click handler for a school notice item that stores the tapped item as the view model's current
 * type child, then navigates to the data detail route and logs a fixed message.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SchoolNoticeItemClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (JsData) -> Unit {
    override fun invoke(it: JsData) {
        // The item is already in the view model when the navigation call is made.
        viewModel.currentTypeChild = it
        navHostController.navigate(Page.DataDetailPage.route)
        mingLog("gogogo")
    }
}
