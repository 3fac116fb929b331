/*
 * Holds one homework question with an optional nested list of HomeWorkQuestionReplyResponse items;
 * totalReplyCount is a separate field, so nothing ties it to that list's size.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeWorkQuestionResponse(
    val id: String,
    val content: String,
    val createTime: String,
    val totalReplyCount: Int = 0,
    val imgUrl: String? = null,
    val childId: String? = null,
    val teacherId: String? = null,
    val userId: String = "",
    val showName: String = "",
    val userAvatar: String? = null,
    val top: Int = 0,
    val xmClassAssignmentAskVos: List<HomeWorkQuestionReplyResponse>? = null
)
