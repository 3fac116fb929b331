/*
 * Suspends while the modal bottom sheet animates to hidden, so it must be called from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.material.ModalBottomSheetState

/**
 * 收起 sheet
 */
internal suspend fun hideSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
