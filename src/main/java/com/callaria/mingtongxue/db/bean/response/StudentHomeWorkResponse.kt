/*
 * Holds one homework entry; every field is a required string, so none has a default.
 */
package com.callaria.mingtongxue.db.bean.response

data class StudentHomeWorkResponse(
    val id: String,

    val userId: String,

    val type: String,

    val classId: String,

    val title: String,

    val content: String,

    val createTime: String,

    val teacherName: String,
)
