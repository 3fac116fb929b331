package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionOption

data class ContentJsonItem(
    val name: String?,

    val value: String?,
) {
    /**
     * name becomes the option content and value its number; nulls become empty strings.
     */
    fun convertToKnowledgeOptions(): KnowledgeQuestionOption {
        return KnowledgeQuestionOption(
            number = value ?: "",
            content = name ?: "",
        )
    }
}
