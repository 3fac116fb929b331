/*
 * Builds a KnowledgeQuestion from one server test item, filling defaults for missing fields and
 * converting its options with the List extension.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestion
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionType

/**
 * 测试页，题目
 */
data class KnowledgeTestResponse(
    val id: String?,

    //多选为2，其他为单选
    val type: Int?,

    val title: String?,

    val score: Int?,

    val contentJson: List<ContentJsonItem>?,

    val answerJson: List<String>?,
) {
    /**
     * index becomes the number unchanged; a missing score defaults to 10, and only type 2 is
     * multiple choice, so null gives single choice.
     */
    fun convertToKnowledgeTest(index: Int): KnowledgeQuestion {
        return KnowledgeQuestion(
            number = index,
            title = title ?: "",
            score = score ?: 10,
            type = if (type == 2) KnowledgeQuestionType.MultiChoice else KnowledgeQuestionType.SingleChoice,
            options = contentJson?.convertToKnowledgeOptions() ?: emptyList(),
            answers = answerJson ?: emptyList()
        )
    }
}
