/*
 * A no-argument callback that forwards each call to viewModel.prev() and nothing else.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class PrevAction(private val viewModel: KnowledgeTestViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.prev()
    }
}
