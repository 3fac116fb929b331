/*
 * Hides a modal bottom sheet, suspending the caller until the hide animation ends.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideModalBottomSheet(state: ModalBottomSheetState) {
    // Callable only from a coroutine; cancelling that coroutine can stop the animation early.
    state.hide()
}
