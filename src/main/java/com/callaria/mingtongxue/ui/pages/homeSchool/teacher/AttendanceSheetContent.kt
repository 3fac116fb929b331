/*
 * Composable that shows the attendance approval sheet. Its visibility follows the view model's
 * showAgreeSheet. Cancel dismisses it through AttendancePageDismissAgreeSheet, and OK passes the
 * entered text to AttendancePageApproveLeave.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.ui.views.AttendanceSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

/**
 * Content of the attendance page's approval sheet.
 */
@Composable
fun attendanceSheetContent(
    viewModel: AttendanceViewModel,
    requester: FocusRequester,
) {
    AttendanceSheet(
        viewModel.showAgreeSheet,
        requester,
        onCancelClicked = AttendancePageDismissAgreeSheet(
            viewModel
        ),
        onOkClicked = { AttendancePageApproveLeave(viewModel)(it.text) }
    )
}
