/*
 * Holds one teacher homework record as read-only values, each defaulting to empty text or zero.
 */
package com.callaria.mingtongxue.db.bean.response

data class TeacherHomeWorkResponse(
    val id: String="",
    val title: String="",
    val content: String="",
    val userId: String="",
    val teacherName: String="",
    val createTime: String="",
    val readStatus: Int = 0

)
