/*
 * Lets callers close a modal bottom sheet from a coroutine; it suspends until the sheet's hide
 * call returns.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideVipSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
