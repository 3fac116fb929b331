/*
 * A no-argument callback that closes the full ask bar, then hides the emoji bar.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

class HideAskBar(
    val viewModel: HomeWorkDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showAskFullBar = false
        viewModel.hideEmojiBar()
    }
}
