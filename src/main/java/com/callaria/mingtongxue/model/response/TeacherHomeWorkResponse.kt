/*
 * Holds a teacher's homework notice as it arrives. Fields are nullable, and most default to empty
 * strings or zero.
 */
package com.callaria.mingtongxue.model.response

data class TeacherHomeWorkResponse(
    val id: String? = "",
    val title: String? = "",
    val content: String? = "",
    val userId: String? = "",
    val teacherName: String? = "",
    val createTime: String? = "",
    val readStatus: Any? = 0,
    val question: String? = null,
    val questionNoReadCount: Int? = 0,
)
