/*
 * Knowledge test outcome: whether it scored full marks, its score and points.
 */
package com.callaria.mingtongxue.model.data.growthCenter

data class KnowledgeTestResult(
    val fullScore: Boolean,
    val score: Int,
    val point: Int,
)
