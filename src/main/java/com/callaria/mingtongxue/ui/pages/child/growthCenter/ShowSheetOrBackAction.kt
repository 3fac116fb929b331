package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel
import kotlinx.coroutines.CoroutineScope

private class ShowSheetOrBackAction(
    private val viewModel: KnowledgeTestViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onBackClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Outside the child-select page, the sheet opens with isCommitSheet set to false, the
        // opposite of NextOrToastAction. On that page the action goes back instead.
        if (!viewModel.inSelectChildPage) {
            viewModel.isCommitSheet = false
            showSheet(scope, modalBottomSheetState)
        } else {
            onBackClicked()
        }
    }
}
