package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.launch

// Sheet layout of the child binding page and the effects that drive its bottom sheet.
// PageContent, Sheets and showSheet are declared elsewhere in this file.
@Composable
private fun SheetLayout(
    askInfo: Pair<String?, String?>?,
    viewModel: ChildBindingViewModel,
    onBackClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onEditStudentClicked: (Long) -> Unit,
    onCloseAskInfo: () -> Unit,
) {
    // The Unit key loads data once when the page enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Keyed on targetValue, so this reruns as soon as the sheet starts moving, before any hide
    // animation ends.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            // The ask-lord sheet stays open until it has been closed in a valid way.
            if (viewModel.currentSheetState == 6 && !viewModel.validCloseAskLordSheet) {
                showSheet(scope, modalBottomSheetState)
                // Returning here keeps currentSheetState at 6, so the reopened sheet shows the
                // same content instead of being reset to 0.
                return@LaunchedEffect
            }
            viewModel.currentSheetState = 0
        }
    }

    // Reruns only when askInfo changes. A null askInfo or a null first value does nothing.
    LaunchedEffect(askInfo) {
        askInfo?.let { info ->
            info.first?.let { first ->
                viewModel.putAskLordInfo(
                    first,
                    info.second,
                    { showSheet(scope, modalBottomSheetState) },
                    {
                        onCloseAskInfo()
                        // The state is set before showSheet so the sheet opens on state 6.
                        viewModel.currentSheetState = 6
                        showSheet(scope, modalBottomSheetState)
                    }
                )
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Sheets(viewModel, scope, modalBottomSheetState, onEditStudentClicked)
        },
        sheetState = modalBottomSheetState,
    ) {
        PageContent(
            viewModel,
            onBackClicked,
            { onAddStudentClicked() },
            { sheetState: Int ->
                viewModel.currentSheetState = sheetState
                showSheet(scope, modalBottomSheetState)
            },
            { sheetState: Int, studentId: Long ->
                viewModel.selectStudent(studentId)
                // The student is selected and the state set before the sheet is shown.
                viewModel.currentSheetState = sheetState
                showSheet(scope, modalBottomSheetState)
            },
            { studentId: Long -> viewModel.selectStudent(studentId) }
        )
    }

    // Back closes the sheet only while it is visible. Otherwise back goes to other handlers.
    BackHandler(modalBottomSheetState.isVisible) {
        scope.launch { modalBottomSheetState.hide() }
    }
}
