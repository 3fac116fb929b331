/*
 * Click handler that opens the delete sheet. It marks the delete sheet as selected in the view
 * model, clears keyboard focus, and then hands the stored scope and sheet state to showSheet so
 * the bottom sheet opens.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.CoroutineScope

class DeleteSheetClickAction(
    private val viewModel: OptometryEnteringViewModel,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.selectSheet(OptometrySheet.DeleteSheet)
        focusManager.clearFocus()
        showSheet(scope, modalBottomSheetState)
    }
}
