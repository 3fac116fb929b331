/*
 * Sealed question kinds, single- or multi-choice, each carrying its display label.
 */
package com.callaria.mingtongxue.model.data.growthCenter

sealed class KnowledgeQuestionType(val name: String) {
    data object MultiChoice : KnowledgeQuestionType("多选题")
    data object SingleChoice : KnowledgeQuestionType("单选题")
}
