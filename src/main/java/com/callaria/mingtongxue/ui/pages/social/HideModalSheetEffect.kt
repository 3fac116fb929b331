/*
 * Hides the modal bottom sheet. Because invoke is a suspend function, it must be called from a
 * coroutine.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.material.ModalBottomSheetState

internal class HideModalSheetEffect(private val modalBottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        modalBottomSheetState.hide()
    }
}
