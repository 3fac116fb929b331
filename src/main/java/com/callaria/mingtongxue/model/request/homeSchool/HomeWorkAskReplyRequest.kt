/*
 * Carries a reply to the question named by questionId; imgUrl and replyId default to null, so
 * callers may omit them.
 */
package com.callaria.mingtongxue.model.request.homeSchool

data class HomeWorkAskReplyRequest(
    val questionId: String,
    val content: String,
    val pointOfView: Int,
    val childId: String?,
    val teacherId: String?,
    val imgUrl: String? = null,
    val replyType: Int,//家长回复/老师回复
    val replyId: String? = null//回复id
)
