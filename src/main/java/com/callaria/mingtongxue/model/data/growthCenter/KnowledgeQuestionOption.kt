/*
 * Answer option identified only by its number: equality, hashing and ordering all ignore content.
 */
package com.callaria.mingtongxue.model.data.growthCenter

data class KnowledgeQuestionOption(val number: String, val content: String) : Comparable<KnowledgeQuestionOption> {
    // Options are considered equal when their numbers match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KnowledgeQuestionOption) return false
        return number == other.number
    }

    override fun hashCode(): Int {
        // Uses the same field as equals, so hash-based sets treat equal options alike.
        return number.hashCode()
    }

    override fun compareTo(other: KnowledgeQuestionOption): Int {
        // String order, so "10" sorts before "2".
        return this.number.compareTo(other.number)
    }
}
