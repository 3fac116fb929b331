/*
 * Click callback that closes the ask list by clearing the view model's isAskListOpened flag.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

class CloseAskListAction(
    private val viewModel: HomeSchoolAskViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.isAskListOpened = false
    }
}
