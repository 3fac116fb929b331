/*
 * One-argument callback that forwards its value, even null, to the view model's openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

class OpenBigPicAction(
    private val viewModel: HomeSchoolAskViewModel
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        viewModel.openBigPic(it)
    }
}
