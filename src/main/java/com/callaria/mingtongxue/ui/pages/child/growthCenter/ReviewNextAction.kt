/*
 * A no-argument callback that forwards each call to viewModel.reviewNext() and nothing else.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class ReviewNextAction(private val viewModel: KnowledgeTestViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reviewNext()
    }
}
