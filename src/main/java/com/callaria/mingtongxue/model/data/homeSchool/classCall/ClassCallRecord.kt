/*
 * Holds one message or call record for display; lazyKey is a new random UUID for each instance.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

import java.util.UUID

data class ClassCallRecord(
    val id: String, // 消息或者拨打记录的id
    val name: String, // 发送的话题名称或者群组名称
    val ctime: String,
    val content: String,

    val lazyKey: String = UUID.randomUUID().toString(), // 用于懒加载列表
)
