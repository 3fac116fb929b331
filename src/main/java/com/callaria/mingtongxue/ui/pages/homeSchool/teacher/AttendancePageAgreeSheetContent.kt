package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.ui.views.AttendanceSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

/**
 * Bottom sheet content with an AnimatedVisibilityScope receiver. Compose supplies the scope,
 * composer and change mask.
 */
class AttendancePageAgreeSheetContent(
    private val viewModel: AttendanceViewModel,
    private val requester: FocusRequester,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        bottomSheetView: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Dismiss and approve handlers are rebuilt on each recomposition. Visibility follows
        // viewModel.showAgreeSheet.
        AttendanceSheet(
            viewModel.showAgreeSheet,
            requester,
            onDismiss = AttendancePageDismissAgreeSheet(
                viewModel
            ),
            onApprove = AttendancePageApproveLeave(viewModel)
        )
    }

}
