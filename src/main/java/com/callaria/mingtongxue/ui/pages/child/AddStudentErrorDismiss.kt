package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class AddStudentErrorDismiss(
    private val viewModel: AddStudentViewModel,
) : () -> Unit {
    /**
     * Click handler of the error dialog's dismiss button.
     */
    override fun invoke() {
        viewModel.closeErrorDialog()
    }
}
