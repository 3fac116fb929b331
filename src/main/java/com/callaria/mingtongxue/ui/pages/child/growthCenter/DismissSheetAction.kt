/*
 * A no-argument callback that only passes its scope and sheet state to hideSheet, with no view
 * model call.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

private class DismissSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
