/*
 * A one-argument callback that passes the given String straight to viewModel.selectAnswer,
 * unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

private class SelectAnswerAction(private val viewModel: KnowledgeTestViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.selectAnswer(it)
    }
}
