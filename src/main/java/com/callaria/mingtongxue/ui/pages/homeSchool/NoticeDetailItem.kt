package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

/**
 * 通知详情内容区域
 */
@Composable
private fun LazyItemScope.NoticeDetailItem(
    viewModel: StudentNoticeDetailViewModel,
    onShowAskDownloadClick: () -> Unit
) {
    // The ask section is always hidden here, and picking an ask passes its id to the view model.
    NoticeDetailView(
        data = viewModel.detailData,
        isShowAsk = false,
        onShowAskDownloadClick = onShowAskDownloadClick,
        onChooseAsk = { id -> viewModel.chooseAsk(id) }
    )
}
