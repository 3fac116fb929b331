/*
 * Click handler that passes a knowledge item's collectId to the delete callback, and does nothing
 * when collectId is null.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.model.data.KnowledgeDetail

internal class DeleteKnowledgeClick(
    private val knowledge: KnowledgeDetail,
    private val onDeleteClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        knowledge.collectId?.let { id -> onDeleteClicked(id) }
    }
}
