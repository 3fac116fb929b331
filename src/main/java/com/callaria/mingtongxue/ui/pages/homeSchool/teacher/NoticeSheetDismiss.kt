/*
 * Dismiss handler for the notice sheet. It hides the modal bottom sheet with hideSheet in the
 * given coroutine scope and changes nothing else.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

private class NoticeSheetDismiss(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
): Function0<Unit> {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
