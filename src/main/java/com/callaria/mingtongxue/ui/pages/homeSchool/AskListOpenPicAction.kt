/*
 * Passes the view model and its current imageUrl to openBigPic when the attached picture is
 * tapped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListOpenPicAction(private val viewModel: HomeSchoolAskViewModel) : Function0<Unit> {

    override fun invoke() {
        openBigPic(this.viewModel, viewModel.imageUrl)
    }
}
