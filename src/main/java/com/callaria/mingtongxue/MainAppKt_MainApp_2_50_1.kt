package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class MainAppKt_MainApp_2_50_1(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Lambda<Unit>(2),
    Function2<String, Boolean, Unit> {
    override fun invoke(
        id: String,
        template: Boolean,
    ) {
        // Opens notice detail with isOwner false, unlike the owner variant 2_46_2. id and template
        // pass through unchanged.
        goSchoolNoticeDetail(
            isOwner = false,
            template = template,
            viewModel = viewModel,
            id = id,
            navHostController = navHostController
        )
    }
}
