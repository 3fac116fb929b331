/*
 * Closes the full ask bar and hides the emoji bar on the view model, and can be passed as a plain
 * no-argument function.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

class ClearAskBarAction(private val viewModel: StudentNoticeDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.run {
            showAskFullBar = false
            hideEmojiBar()
        }
    }
}
