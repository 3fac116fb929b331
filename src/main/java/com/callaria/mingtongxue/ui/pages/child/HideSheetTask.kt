/*
 * Suspending wrapper around ModalBottomSheetState.hide(), so it must be called from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetTask(
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        modalBottomSheetState.hide()
    }
}
