package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

/**
 * 通知详情内容区域
 */
@Composable
internal fun LazyItemScope.NoticeDetailItem(
    viewModel: StudentNoticeDetailViewModel,
    onShowAskDownloadClick: (FileInfo) -> Unit
) {
    // Shown as the parent's view, and a tapped image opens the viewer over the notice images.
    NoticeDetailView(
        detailData = viewModel.detailData,
        isTeacher = false,
        onShowAskDownloadClick = onShowAskDownloadClick,
        onImageClicked = OpenImageAction(viewModel)
    )
}
