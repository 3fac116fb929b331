/*
 * Click handler for the birthday field. It marks the birthday sheet as the one to show, runs the
 * caller's onShowSheetClicked, and then hides the keyboard if a controller was given.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class ChildBirthdayClick(
    private val viewModel: AddStudentViewModel,
    private val onShowSheetClicked: () -> Unit,
    private val keyboard: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        // This is set before onShowSheetClicked runs, so the callback already sees BirthdaySheet
        // selected.
        viewModel.showWhichSheet = AddChildSheet.BirthdaySheet
        onShowSheetClicked()
        keyboard?.hide()
    }
}
