/*
 * Hides the keyboard, pauses 200 ms, notifies the view model of the grade tap, then suspends while
 * the bottom sheet opens.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun gradeClickAction(
    keyboard: SoftwareKeyboardController?,
    viewModel: AddStudentViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    keyboard?.hide()
    // The sheet opens only after this pause following the keyboard hide.
    delay(200)
    viewModel.onGradeClicked()
    modalBottomSheetState.show()
}
