/*
 * Turns a knowledge-test submit reply into a TaskResult, passing baseFinishedTask through
 * toBoolean and using score 0 when none came back.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.TaskResult
import com.callaria.mingtongxue.utils.toBoolean

data class KnowledgeTestCommitResponse(
    val baseFinishedTask: Any?,

    val score: Int?,
) {
    fun convertToTaskResult(): TaskResult {
        return TaskResult(
            baseFinishedTask.toBoolean(),
            score ?: 0
        )
    }
}
