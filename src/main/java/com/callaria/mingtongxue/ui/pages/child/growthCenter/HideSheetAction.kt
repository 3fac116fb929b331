/*
 * A no-argument callback that passes its scope and sheet state to hideSheet; its body matches
 * DismissSheetAction.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

private class HideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
