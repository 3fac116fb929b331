/*
 * Image tap handler for a homework detail. It points the view model's currentImages at the
 * detail's images and clears currentImages2. It then opens the tapped file with openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

internal class HomeWorkOpenImageAction(private val viewModel: HomeWorkDetailViewModel) : (FileInfo) -> Unit {
    override fun invoke(fileInfo: FileInfo) {
        viewModel.currentImages = viewModel.detailData.images
        viewModel.currentImages2 = null
        openBigPic(viewModel, fileInfo)
    }
}
