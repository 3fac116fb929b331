package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

/**
 * 重新加载数据
 */
private fun LoadDataAction(
    viewModel: StudentNoticeDetailViewModel
): () -> Unit = {
    viewModel.loadData()
}
