package com.callaria.mingtongxue.model.response

/**
 * id, questionId, content and createTime have no defaults; userId and showName default to empty
 * strings, the other fields to null.
 */
data class HomeWorkQuestionReplyResponse(
    // id
    val id: String?,
    // 问题id
    val questionId: String?,
    // 内容
    val content: String?,
    // 创建时间
    val createTime: String?,
    // 图片
    val imgUrl: String? = null,
    // 家长端用户id
    val childId: String? = null,
    // 教师端用户id
    val teacherId: String? = null,
    // 用户id
    val userId: String? = "",
    // 昵称
    val showName: String? = "",
    // 头像
    val userAvatar: String? = null,
    // 被回复的回复id
    val replyId: String? = null,
    // 被回复的用户id
    val replyUserId: String? = null,
    // 被回复的昵称
    val replyShowName: String? = null,
    // 被回复的老师端用户id
    val replyTeacherId: String? = null,
    // 被回复的家长端用户id
    val replyChildId: String? = null
)
