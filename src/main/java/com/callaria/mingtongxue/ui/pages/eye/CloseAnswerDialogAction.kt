/*
 * A no-argument callback that first closes the answer dialog through the view model, then runs the
 * supplied onGoTrainTestClicked.
 */
package com.callaria.mingtongxue.ui.pages.eye

import com.callaria.mingtongxue.viewmodel.EyeViewModel

internal class CloseAnswerDialogAction(
    private val viewModel: EyeViewModel,
    private val onGoTrainTestClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.closeAnswerDialog()
        onGoTrainTestClicked()
    }
}
