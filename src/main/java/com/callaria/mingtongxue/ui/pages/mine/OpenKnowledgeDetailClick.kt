/*
 * Binds one knowledge item to the detail-opening callback, so each click forwards that same item.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.model.data.KnowledgeDetail

internal class OpenKnowledgeDetailClick(
    private val onGoKnowledgeDetailClicked: (KnowledgeDetail) -> Unit,
    private val knowledge: KnowledgeDetail
) : () -> Unit {
    override fun invoke() {
        onGoKnowledgeDetailClicked(knowledge)
    }
}
