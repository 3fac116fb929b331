/*
 * Renders the homework detail inside a lazy list, forwarding the view model's detailData, the
 * teacher flag and the download callback to HomeWorkDetailView.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

@Composable
internal fun LazyItemScope.HomeWorkItem(
    viewModel: HomeWorkDetailViewModel,
    isTeacher: Boolean,
    onShowAskDownloadClick: (FileInfo) -> Unit,
) {
    // Image taps go through HomeWorkOpenImageAction, which sets the viewer to detailData.images before
    // opening.
    HomeWorkDetailView(
        viewModel.detailData,
        isTeacher,
        onShowAskDownloadClick,
        HomeWorkOpenImageAction(viewModel),
    )
}
