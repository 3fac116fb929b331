/*
 * Closes the warning dialog that AttendancePageAskParentSubmit raises on incomplete input, through
 * the view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

class AttendancePageDismissWarning(
    private val viewModel: AttendanceViewModel
)  : () -> Unit {
    override fun invoke() {
        viewModel.hideWarningDialog()
    }

}
