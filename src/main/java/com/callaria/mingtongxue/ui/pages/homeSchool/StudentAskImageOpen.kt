/*
 * Returns a handler that takes a nullable image, clears both current image lists in the view
 * model, then passes the image to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

fun StudentAskImageOpen(viewModel: StudentNoticeDetailViewModel): (Any?) -> Unit = { image ->
    viewModel.currentImages = null
    viewModel.currentImages2 = null
    openBigPic(viewModel, image)
}
