/*
 * Mirrors the grade and class handlers for the OK-glass tap: hide keyboard, wait 200 ms, notify
 * the view model, show the sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun okGlassClickAction(
    keyboard: SoftwareKeyboardController?,
    viewModel: AddStudentViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    keyboard?.hide()
    delay(200)
    // The view model is updated before the sheet is shown.
    viewModel.onOKGlassClicked()
    modalBottomSheetState.show()
}
