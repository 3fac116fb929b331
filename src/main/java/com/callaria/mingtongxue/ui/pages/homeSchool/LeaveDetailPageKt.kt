/*
 * Shows an image full screen by setting the view model's flag and URL.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.BaseViewModel

fun openBigPic(viewModel: BaseViewModel, url: Any?) {
  viewModel.setShowImageFullScreen(true)
  viewModel.currentImgUrl = url
}
