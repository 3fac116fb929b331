/*
 * Replies to a notice with text and optional XmFile image and file lists; userId defaults from
 * AppUser.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

data class ParentReplyNoticeRequest(
    val id: String,
    val content: String,
    val userId: String = AppUser.user.id,
    val images: List<XmFile>? = null,
    val files: List<XmFile>? = null
)
