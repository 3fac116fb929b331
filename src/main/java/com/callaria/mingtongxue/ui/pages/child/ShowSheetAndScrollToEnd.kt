/*
 * Opens the sheet, waits 500 ms, hides any keyboard, then animates scrolling to maxValue;
 * cancelling the coroutine during the wait skips the remaining steps.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun showSheetAndScrollToEnd(
    onShowSheetClicked: () -> Unit,
    keyboard: SoftwareKeyboardController?,
    scrollState: ScrollState,
) {
    onShowSheetClicked()
    delay(500)
    keyboard?.hide()
    // 滚动到页面底部
    scrollState.animateScrollTo(scrollState.maxValue)
}
