/*
 * Suspending helper that hides the given modal bottom sheet, so it must run inside a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideBottomSheet(modal: ModalBottomSheetState) {
    modal.hide()
}
