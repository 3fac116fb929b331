package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class AddStudentPageKt_AddStudentPage_12_1(
    private val `$viewModel`: AddStudentViewModel,
    private val `$onFinishClicked`: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The tips flag is cleared before the finish callback runs.
        `$viewModel`.showVideoTips = false
        `$onFinishClicked`()
    }
}
