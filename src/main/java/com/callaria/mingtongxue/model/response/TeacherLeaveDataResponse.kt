/*
 * Carries one leave record with child, class, teacher, time and approval fields, and every
 * property has a default, so it can be built with no arguments.
 */
package com.callaria.mingtongxue.model.response

/**
 * Five properties allow null, and only imgUrl defaults to null, while the rest default to empty
 * strings or zero.
 */
data class TeacherLeaveDataResponse(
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
    val imgUrl: String? = null,
    val teacherId: String = "",
    val endTime: String = "",
    val startTime: String = "",
    val applicationTime: String? = "",
    val approvalTime: String? = "",
    val comments: String? = ""
)
