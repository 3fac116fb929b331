/*
 * Quiz question whose Compose-observed userAnswers list drives a derived correctness flag.
 */
package com.callaria.mingtongxue.model.data.growthCenter

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf

class KnowledgeQuestion(
    val number: Int,
    val title: String,
    val type: KnowledgeQuestionType,
    val options: List<KnowledgeQuestionOption>,
    val answers: List<String>,
    val score: Int
) {

    val showTitle by derivedStateOf {
        "$number.$title"
    }

    val userAnswers = mutableStateListOf<String>()

    val right by derivedStateOf {
        // Two-way containsAll compares as sets: picks [B, A] match answers [A, B], and repeated
        // picks are ignored.
        userAnswers.containsAll(answers) && answers.containsAll(userAnswers)
    }
}
