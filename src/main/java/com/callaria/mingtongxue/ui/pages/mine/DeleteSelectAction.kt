/*
 * Turns a tap on an item id into a delete selection: stores the id in the view model, then opens
 * the modal bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteSelectAction(
    private val viewModel: MyCollectionsViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(id: String) {
        viewModel.selectDelete(id)
        // Runs after selectDelete so the chosen id is already stored in the view model when the
        // sheet opens.
        showSheet(scope, modalBottomSheetState)
    }
}
