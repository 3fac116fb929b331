/*
 * Has the same body as the close-sheet action: it passes scope and sheet state to hideSheet and
 * changes no other state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

class AttendancePageHideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit{
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
