/*
 * Carries reply content for a notice detail from an owner; image URL and reply target are optional
 * and default to null.
 */
package com.callaria.mingtongxue.db.bean.request

data class NoticeAskReplyRequest(
    val detailId: String,
    val content: String,
    val owner: HomeSchoolUserRequest,
    val imgUrl: String? = null,
    val replyTo: HomeSchoolUserRequest? = null,
)
