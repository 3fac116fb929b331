/*
 * Hides the given modal bottom sheet; because it suspends, it must be called from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
