package com.callaria.mingtongxue.model.response

/**
 * top is typed Any? with default 0, so readers must check its runtime type before treating it as a
 * number.
 */
data class HomeWorkQuestionResponse(
    // id
    val id: String?,
    // 内容
    val content: String?,
    // 创建时间
    val createTime: String?,
    // 总回复数
    val totalReplyCount: Int? = 0,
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
    // 是否置顶
    val top: Any? = 0,
    // 回复列表
    val xmClassAssignmentAskVos: List<HomeWorkQuestionReplyResponse>? = null
)
