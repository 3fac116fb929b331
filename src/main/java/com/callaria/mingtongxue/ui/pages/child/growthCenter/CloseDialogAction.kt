/*
 * Calls viewModel.closeDialog() and then onBackClicked, in that order, when invoked as a
 * no-argument callback.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class CloseDialogAction(
    private val viewModel: KnowledgeTestViewModel,
    private val onBackClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeDialog()
        onBackClicked()
    }
}
