/*
 * Maps a raw system notice into a MingMessage. Missing core fields are replaced with empty or zero
 * values, the creation time is turned into relative text, and eye-exercise feedback is parsed from
 * the content only when the notice type calls for it. A parse failure gives no feedback rather
 * than an error.
 */
package com.callaria.mingtongxue.model.response

import com.google.gson.Gson
import com.callaria.mingtongxue.model.data.FeedbackEyeExerciseMessage
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.toBoolean

data class SystemNoticeResponse(
    val id: String? = "",
    val type: Int? = 0,
    val detailId: String? = "",
    val childId: String? = "",
    val studentId: String? = "",
    val classId: String? = "",
    val attendanceTime: String? = "",
    val childName: String? = "",
    val title: String? = "",
    val content: String? = "",
    val readStatus: Any? = 0,
    val createTime: String? = ""
) {

    // Only notices of type 32110 carry eye-exercise feedback as JSON in their content
    private fun convertFeedback(): FeedbackEyeExerciseMessage? {
        return when (type) {
            32110 -> {
                // Gson throws on content that is not valid JSON or does not fit the target type. A
                // null content makes fromJson return null, which then fails the non-null cast.
                // Catching Exception turns all of these into null, so the message is still built.
                return try {
                    Gson().fromJson(
                        content,
                        FeedbackEyeExerciseMessage::class.java
                    ) as FeedbackEyeExerciseMessage
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
    }

    fun convertToMingMessage(): MingMessage {
        // id, type and content fall back to "" or 0, but title and the id fields keep their
        // nullable values.
        return MingMessage(
            id = id ?: "",
            type = type ?: 0,
            content = content ?: "",
            isRead = readStatus.toBoolean(),
            ctime = createTime?.formatTimeAgo() ?: "",
            title = title,
            detailId = detailId,
            childId = childId,
            classId = classId,
            studentId = studentId,
            attendanceTime = attendanceTime,
            childName = childName,
            feedbackEyeExerciseData = convertFeedback()
        )
    }
}
