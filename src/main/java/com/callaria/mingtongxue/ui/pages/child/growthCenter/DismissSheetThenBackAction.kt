/*
 * A no-argument callback that passes its scope and sheet state to hideSheet, then calls
 * onBackClicked as soon as that call returns.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

private class DismissSheetThenBackAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onBackClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        onBackClicked()
    }
}
