/*
 * Result callback that calls hideSheet only when isSuccess is true; on false it does nothing and
 * leaves the sheet state as it is.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideSheetOnConfirm(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            hideSheet(scope, modalBottomSheetState)
        }
    }
}
