package com.callaria.mingtongxue.ui.views

// -----------------------------
// Empty action callback
// -----------------------------
private object CollectionKnowledgeItemEmptyAction : () -> Unit {
    /**
     * A no-op that can be passed wherever a () -> Unit is required.
     */
    override fun invoke() {}
}
