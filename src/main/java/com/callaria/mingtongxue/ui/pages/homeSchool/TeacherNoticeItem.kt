/*
 * Renders a notice's detail in teacher mode as a lazy-list item, reading data from the view model.
 * Image taps go through HomeSchoolNoticeImageClick, and attachment download prompts go to the
 * supplied callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

class TeacherNoticeItem(
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val onShowAskDownloadClick: (FileInfo) -> Unit
) {

    @Composable
    fun Content(item: LazyItemScope) {
        NoticeDetailView(
            detailData = viewModel.detailData,
            isTeacher = true,
            onShowAskDownloadClick = onShowAskDownloadClick,
            onImageClicked = HomeSchoolNoticeImageClick(viewModel)
        )
    }
}
