/*
 * Collapses the given modal bottom sheet. Being a suspend function, it must be called from a
 * coroutine and returns when hiding finishes.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 收起底部菜单
 */
@ExperimentalMaterialApi
suspend fun hideModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
