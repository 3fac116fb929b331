/*
 * A one-argument callback that passes the given Int index straight to viewModel.selectChild,
 * unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class SelectChildAction(private val viewModel: KnowledgeTestViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectChild(index)
    }
}
