/*
 * A no-argument callback that forwards each call to viewModel.next() and nothing else.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class NextAction(private val viewModel: KnowledgeTestViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.next()
    }
}
