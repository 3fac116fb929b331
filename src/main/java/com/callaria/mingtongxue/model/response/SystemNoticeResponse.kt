package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.FeedbackEyeExerciseMessage
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.toBoolean

import f7.d_2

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
                // Any exception while parsing, such as null or malformed content, gives null, so a
                // bad payload only leaves feedbacks empty.
                return try {
                    d_2().b(
                        FeedbackEyeExerciseMessage::class.java,
                        content
                    ) as FeedbackEyeExerciseMessage
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Null id, type, content and createTime become defaults, while the other nullable fields pass
     * through unchanged.
     */
    fun convertToMingMessage(): MingMessage {
        return MingMessage(
            id = id ?: "",
            type = type ?: 0,
            content = content ?: "",
            isRead = readStatus.toBoolean(),
            time = createTime?.formatTimeAgo() ?: "",
            title = title,
            dataId = detailId,
            childId = childId,
            classId = classId,
            studentId = studentId,
            attendanceTime = attendanceTime,
            childName = childName,
            feedbacks = convertFeedback()
        )
    }
}
