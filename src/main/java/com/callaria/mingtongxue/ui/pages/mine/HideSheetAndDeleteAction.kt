/*
 * A no-argument callback that first requests the sheet hide through hideSheet and then calls the
 * view model's deleteCollection, in that order.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel
import kotlinx.coroutines.CoroutineScope

internal data class HideSheetAndDeleteAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: MyCollectionsViewModel
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        // deleteCollection takes no argument, so the view model's own state decides which
        // collection is removed.
        viewModel.deleteCollection()
    }
}
