/*
 * Renders one lazy-list item through HotAskView, passing true, the view model and the show-ask
 * callback; tapping an image clears both view-model image fields before openBigPic receives its
 * imgUrl.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

internal class TeacherContentPageHotAskItem (
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val onShowAskClicked: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        HotAskView(true, viewModel, onShowAskClicked, onImgClick={
            viewModel.currentImages =null
            viewModel.currentImages2 =null
            openBigPic(viewModel, it.imgUrl)
        })
    }
}
