/*
 * Result callback that calls hideSheet whatever the outcome. On success it first runs
 * onCloseAskInfo and then loadData; on failure it skips both.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.CoroutineScope

internal class HideSheetOnResult constructor(
    private val onCloseAskInfo: () -> Unit,
    private val viewModel: ChildBindingViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            onCloseAskInfo()
            viewModel.loadData()
        }
        // This call is outside the if, so a false result still reaches hideSheet.
        hideSheet(scope, modalBottomSheetState)
    }
}
