/*
 * Wraps hideSheet as a () -> Unit by storing the coroutine scope and sheet state it needs, so it
 * can be passed where a no-argument callback is expected.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet

import kotlinx.coroutines.CoroutineScope

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
