/*
 * Same shape as NoticeAskRequest plus an optional replyTo user; both optional fields default to
 * null.
 */
package com.callaria.mingtongxue.model.request

data class NoticeAskReplyRequest(val detailId: String, val content: String, val owner: HomeSchoolUserRequest, val imgUrl: String? = null, val replyTo: HomeSchoolUserRequest? = null)
