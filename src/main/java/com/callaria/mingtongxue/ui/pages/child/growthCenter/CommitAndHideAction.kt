/*
 * Commits through viewModel.commit(), then passes the scope and sheet state to hideSheet, all as
 * one no-argument callback.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel
import kotlinx.coroutines.CoroutineScope

private class CommitAndHideAction(
    private val viewModel: KnowledgeTestViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        viewModel.commit()
        // Reached only if commit() returns without throwing.
        hideSheet(scope, modalBottomSheetState)
    }
}
