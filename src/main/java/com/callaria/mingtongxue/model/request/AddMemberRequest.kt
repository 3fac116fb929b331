package com.callaria.mingtongxue.model.request

/**
 * 添加子女请求
 * @param childId 子女ID
 * @param phone 手机号（可选）
 * @param nickName 昵称（可选）
 */
data class AddMemberRequest(
    val childId: String,
    val phone: String = "",
    val nickName: String = ""
)
