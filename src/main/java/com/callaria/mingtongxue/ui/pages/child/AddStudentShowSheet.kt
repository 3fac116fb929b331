package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AddStudentShowSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * The scope is passed along because the sheet state's show and hide calls suspend.
     */
    override fun invoke() {
        showSheet(scope, modalBottomSheetState)
    }
}
