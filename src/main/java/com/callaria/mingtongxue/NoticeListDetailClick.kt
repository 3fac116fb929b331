package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class NoticeListDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        id: String,
        template: Boolean,
    ) {
        // isOwner is always true here, while the otherwise identical OthersNoticeDetailClick passes
        // false. id and template pass through unchanged.
        goSchoolNoticeDetail(true, template, viewModel, id, navHostController)
    }
}
