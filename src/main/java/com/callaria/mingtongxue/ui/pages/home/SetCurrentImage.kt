/*
 * Stores the given image URL on the view model and only then sets its full-screen flag to true.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

private class SetCurrentImage(private val viewModel: SchoolNoticeViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.currentImgUrl = it
        viewModel.isShowImageFullScreen = true
    }
}
