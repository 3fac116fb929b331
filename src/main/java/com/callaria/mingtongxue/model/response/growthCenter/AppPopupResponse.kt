/*
 * Maps a nullable server popup record to an AppPopupNoticeItem, picking a notice type from the
 * numeric type and turning each null string into an empty one.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.AppPopupNoticeItem
import com.callaria.mingtongxue.model.data.AppPopupNoticeType

/**
 * 学生端Dialog
 */
data class AppPopupResponse(
    val id: String?,

    val studentId: String?,

    val type: Int?,

    val content: String?,

    val img: String?,
) {
    fun convertToAppPopup(): AppPopupNoticeItem {
        // Only 1, 2 and 3 have their own types; null, 0 or 4 all become TeacherFirstLogin.
        val noticeType = when (type) {
            1 -> AppPopupNoticeType.Face
            2 -> AppPopupNoticeType.LevelUp
            3 -> AppPopupNoticeType.Star
            else -> AppPopupNoticeType.TeacherFirstLogin
        }
        return AppPopupNoticeItem(
            id = id ?: "",
            type = noticeType,
            content = content ?: "",
            studentId = studentId ?: "",
            levelImg = img ?: ""
        )
    }
}
