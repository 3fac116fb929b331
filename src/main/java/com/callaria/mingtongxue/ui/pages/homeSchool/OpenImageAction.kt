/*
 * Tapping an image makes the detail images the current set, clears currentImages2, then calls
 * openBigPic for the tapped file.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

internal class OpenImageAction(private val viewModel: StudentNoticeDetailViewModel) : (FileInfo) -> Unit {
    override fun invoke(it: FileInfo) {
        viewModel.currentImages = viewModel.detailData.images
        viewModel.currentImages2 = null
        openBigPic(viewModel, it)
    }
}
