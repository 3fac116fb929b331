/*
 * Carries content for a notice detail from an owner, with an optional image URL defaulting to
 * null.
 */
package com.callaria.mingtongxue.db.bean.request

data class NoticeAskRequest(
    val detailId: String,
    val content: String,
    val owner: HomeSchoolUserRequest,
    val imgUrl: String? = null
)
