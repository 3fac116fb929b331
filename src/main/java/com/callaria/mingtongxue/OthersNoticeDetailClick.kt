package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class OthersNoticeDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        id: String,
        template: Boolean,
    ) {
        // Opens notice detail with isOwner false, unlike the owner variant NoticeListDetailClick. id and template
        // pass through unchanged.
        goSchoolNoticeDetail(false, template, viewModel, id, navHostController)
    }
}
