/*
 * Click handler for the video tips' finish button. It switches showVideoTips off in the view model
 * and then runs onFinishClicked.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class VideoTipsFinishClick(
    private val viewModel: AddStudentViewModel,
    private val onFinishClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.showVideoTips = false
        onFinishClicked()
    }
}
