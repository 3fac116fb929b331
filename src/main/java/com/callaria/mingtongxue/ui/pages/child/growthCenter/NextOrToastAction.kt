package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel
import kotlinx.coroutines.CoroutineScope

private class NextOrToastAction(
    private val viewModel: KnowledgeTestViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // The sheet opens only when nextAble is true, and isCommitSheet is set to true before it
        // opens. Otherwise a toast shows and no state changes.
        if (viewModel.nextAble) {
            viewModel.isCommitSheet = true
            showSheet(scope, modalBottomSheetState)
        } else {
            showToast("未作答")
        }
    }
}
