/*
 * Suspending helper that hides the given bottom sheet, so it must be called from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@Suppress("NOTHING_TO_INLINE")
@OptIn(ExperimentalMaterialApi::class)
internal suspend inline fun hideBottomSheet(state: ModalBottomSheetState) {
    state.hide()
}
