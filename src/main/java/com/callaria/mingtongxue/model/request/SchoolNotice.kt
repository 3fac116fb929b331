/*
 * Notice payload; all four fields default to empty strings.
 */
package com.callaria.mingtongxue.model.request

data class SchoolNotice(
    val userId: String = "",
    val classId: String = "",
    val title: String = "",
    val content: String = ""
)
