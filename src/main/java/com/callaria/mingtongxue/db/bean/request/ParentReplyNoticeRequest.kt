/*
 * Reply content for a notice id, with optional XmFile images and files; userId defaults to
 * App.appUser.id.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class ParentReplyNoticeRequest(
    val id: String,
    val content: String,
    val userId: String = App.appUser.id,
    val images: List<XmFile>? = null,
    val files: List<XmFile>? = null,
)
