/*
 * Describes a reply to a notice, by default from the current app user. Its text, image and file
 * fields may each be left null.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class TeacherNoticeReplyRequest(
    val noticeId: String,
    val userId: String = App.appUser.id,
    val content: String? = null,
    val imgUrl: String? = null,
    val fileUrl: String? = null,
    val fileName: String? = null,
    val fileSize: String? = null
)
