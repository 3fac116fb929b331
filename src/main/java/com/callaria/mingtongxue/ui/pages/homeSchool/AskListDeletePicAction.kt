/*
 * Zero-argument callback that asks the view model to remove the attached picture through
 * deletePic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListDeletePicAction(private val viewModel: HomeSchoolAskViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.deletePic()
    }
}
