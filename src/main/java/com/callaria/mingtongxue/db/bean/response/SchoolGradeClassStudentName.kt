/*
 * Pairs an id with a name; both default to empty strings.
 */
package com.callaria.mingtongxue.db.bean.response

data class SchoolGradeClassStudentName(
    val id: String = "",
    val name: String = "",
)
