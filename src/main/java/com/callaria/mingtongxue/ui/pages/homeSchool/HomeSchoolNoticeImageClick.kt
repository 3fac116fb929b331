/*
 * Makes a notice image-click callback that loads the notice's images into the view model's
 * gallery, clears the second list, and opens the clicked file large.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

fun HomeSchoolNoticeImageClick(viewModel: HomeSchoolNoticeDetailViewModel) = { it: FileInfo ->
    viewModel.currentImages = viewModel.detailData.images
    viewModel.currentImages2 = null
    openBigPic(viewModel, it)
}
