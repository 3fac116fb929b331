/*
 * Hides the modal bottom sheet by passing its scope and state to hideSheet, without touching any
 * view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

class AttendancePageCloseSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit{
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
