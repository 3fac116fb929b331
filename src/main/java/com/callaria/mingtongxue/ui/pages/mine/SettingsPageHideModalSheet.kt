/*
 * Suspends while the given bottom sheet animates closed, so it must be called from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState

suspend fun hideModalSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
