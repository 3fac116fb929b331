/*
 * Bundles a coroutine scope and a bottom sheet state into a no-argument callback that passes both
 * to hideSheet each time it is invoked.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

internal data class HideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
