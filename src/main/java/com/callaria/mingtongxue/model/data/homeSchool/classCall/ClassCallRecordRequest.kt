package com.callaria.mingtongxue.model.data.homeSchool.classCall

import com.callaria.mingtongxue.AppUser

/**
 * The senderId default reads AppUser.user.teacherId again each time a request is built.
 */
data class ClassCallRecordRequest(
    val receiverId: String, // 接收人id
    val contentType: Int,  // 类型（ 1:消息 2:拨打电话 ）
    val content: String? = null, // 聊天内容
    val voiceSecond: Int? = null, // 音频秒数，格式为0-60的正整数类型
    val receiverType: String = "bigScreen", // 固定值 bigScreen
    val senderType: String = "teacher", // 固定值 teacher
    val senderId: String? = AppUser.user.teacherId, // 发送者ID
    val atStudents: String? = null // 被@的学生
)
