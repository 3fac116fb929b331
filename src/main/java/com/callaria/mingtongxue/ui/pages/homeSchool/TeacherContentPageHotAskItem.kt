package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

internal class TeacherContentPageHotAskItem (
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val onShowAskClicked: (String) -> Unit
): @Composable LazyItemScope.() -> Unit{
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Both image lists are cleared before openBigPic runs, so nothing from an earlier
        // selection remains in them.
        HotAskView(true, viewModel, onShowAskClicked, openBigPic={
            viewModel.currentImages =null
            viewModel.currentImages2 =null
            openBigPic(viewModel, it)
        })
    }
}
