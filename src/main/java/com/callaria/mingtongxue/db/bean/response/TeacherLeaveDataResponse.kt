/*
 * Holds one leave record with child, class, teacher and time details as read-only values.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Every property has a default, so the record can be built with no arguments; only imgUrl defaults
 * to null.
 */
data class TeacherLeaveDataResponse (
    val id: String = "",
    val childId: String = "",
    val userId: String = "",
    val childName: String = "",
    val teacherName: String? = "",
    val className: String = "",
    val userName: String = "",
    val type: Int = 0,
    val status: Int = 0,
    val content: String = "",
    val studentId: String = "",
    val imgUrl: String? = null, // 可选字段，默认为 null
    val teacherId: String = "",
    val endTime: String = "",
    val startTime: String = "",
    val applicationTime: String? = "",
    val approvalTime: String? = "",
    val comments: String? = ""
)
