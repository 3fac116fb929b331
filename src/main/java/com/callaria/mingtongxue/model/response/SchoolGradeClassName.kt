/*
 * Plain student record whose id, studentId, name and birthday are non-null and default to empty
 * strings.
 */
package com.callaria.mingtongxue.model.response

data class SchoolGradeClassName(
    val id: String = "",
    val studentId: String = "",
    val name: String = "",
    val birthday: String = "",
)
