/*
 * Click handler for the video tips' go-to-video button. It switches showVideoTips off in the view
 * model and then runs onGoVideoClicked.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class VideoTipsGoVideoClick(
    private val viewModel: AddStudentViewModel,
    private val onGoVideoClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.showVideoTips = false
        onGoVideoClicked()
    }
}
