/*
 * Closes the full ask bar by clearing showAskFullBar, then hides the emoji bar so that neither
 * stays open.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListHideBarAction(private val viewModel: HomeSchoolAskViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.showAskFullBar = false
        viewModel.hideEmojiBar()
    }
}
