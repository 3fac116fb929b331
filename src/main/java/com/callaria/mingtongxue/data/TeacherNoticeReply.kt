/*
 * Plain class for a reply with a title and optional image or file; it has no equals override.
 */
package com.callaria.mingtongxue.data

class TeacherNoticeReply(
    val title: String,
    val image: String? = null,
    val file: FileInfo? = null,
    val dateTime: String = "2023-2-14"
) {
}
