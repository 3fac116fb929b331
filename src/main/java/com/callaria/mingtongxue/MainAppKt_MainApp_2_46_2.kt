package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class MainAppKt_MainApp_2_46_2(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        id: String,
        template: Boolean,
    ) {
        // isOwner is always true here, while the otherwise identical 2_50_1 passes false. id and
        // template pass through unchanged.
        goSchoolNoticeDetail(true, template, viewModel, id, navHostController)
    }
}
