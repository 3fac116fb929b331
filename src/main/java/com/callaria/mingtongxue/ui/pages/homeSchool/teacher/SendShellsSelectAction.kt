/*
 * Selection callback for a shell amount. It writes the chosen value to sendShells on the current
 * comment manager and then asks the bottom sheet to hide.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel
import kotlinx.coroutines.CoroutineScope

internal class SendShellsSelectAction(
    private val viewModel: TeacherSendCommentViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The value is stored first, so it is already in place before hideSheet runs.
        viewModel.currentCommentManager.sendShells = value
        hideSheet(scope, sheetState)
    }
}
