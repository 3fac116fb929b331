/*
 * Opens the shell bottom sheet by first recording the sheet choice on the view model, then calling
 * showSheet with the scope and sheet state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShowShellSheet(
    private val viewModel: TeacherSendCommentViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // Runs before showSheet, so the selection is already made when the sheet is shown.
        viewModel.selectSheet(TeacherCommentSheet.ShellSheet)
        showSheet(scope, modalBottomSheetState)
    }
}
