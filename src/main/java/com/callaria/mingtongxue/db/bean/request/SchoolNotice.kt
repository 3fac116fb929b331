/*
 * Holds userId, classId, title and content, each defaulting to an empty string.
 */
package com.callaria.mingtongxue.db.bean.request

data class SchoolNotice(
    val userId: String = "",
    val classId: String = "",
    val title: String = "",
    val content: String = "",
)
