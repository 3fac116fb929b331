/*
 * List helpers that convert server test items and their options into app models, element by
 * element in order.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestion
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionOption

/**
 * Numbers start at 1: the third item gets number 3.
 */
fun List<KnowledgeTestResponse>.convertToKnowledgeQuestions(): List<KnowledgeQuestion> {
    return mapIndexed { index, item -> item.convertToKnowledgeTest(index + 1) }
}

fun List<ContentJsonItem>.convertToKnowledgeOptions(): List<KnowledgeQuestionOption> {
    return map { it.convertToKnowledgeOptions() }
}
