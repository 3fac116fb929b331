/*
 * Holds one eye-exercise feedback entry with its total score and scored items.
 */
package com.callaria.mingtongxue.model.data

data class FeedbackEyeExerciseMessage(
    val date: String, //反馈时间
    val totalScore: Int,
    val qualityList: List<FeedbackMessageBody> //反馈内容
)
