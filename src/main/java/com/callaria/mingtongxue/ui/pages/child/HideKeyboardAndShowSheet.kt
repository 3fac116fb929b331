/*
 * Click handler that hides the soft keyboard, if a controller is present, and then opens the modal
 * bottom sheet through showSheet in the given coroutine scope.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class HideKeyboardAndShowSheet(
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        showSheet(scope, modalBottomSheetState)
    }
}
