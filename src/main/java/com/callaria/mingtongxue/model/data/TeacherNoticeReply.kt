/*
 * Holds a reply's text, an optional image or file, and a date string.
 */
package com.callaria.mingtongxue.model.data

class TeacherNoticeReply(
    val title: String,
    val image: String? = null,
    val file: FileInfo? = null,
    val dateTime: String = "2023-2-14"
)
