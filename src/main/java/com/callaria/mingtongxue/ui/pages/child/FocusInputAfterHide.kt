/*
 * Suspends until the bottom sheet is hidden, waits 500 ms, then focuses the input, raises the
 * keyboard and scrolls to the bottom.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun focusInputAfterHide(
    modalBottomSheetState: ModalBottomSheetState,
    requester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    scrollState: ScrollState
) {
    modalBottomSheetState.hide()
    delay(500)
    requester.requestFocus()
    keyboard?.show()
    // Runs after the focus and keyboard requests and suspends until the scroll animation ends.
    scrollState.animateScrollTo(scrollState.maxValue)
}
