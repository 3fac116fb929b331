/*
 * Returns an image click handler that clears both current image lists in the view model, then
 * passes the tapped image to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

fun StudentAskImageClick(viewModel: StudentNoticeDetailViewModel): (Any) -> Unit = {
    viewModel.currentImages = null
    viewModel.currentImages2 = null
    openBigPic(viewModel, it)
}
