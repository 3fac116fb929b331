/*
 * Hides the given modal bottom sheet; being a suspend function, it must be called from a
 * coroutine.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheet(state: ModalBottomSheetState) {
    state.hide()
}
