package com.callaria.mingtongxue.model.request

/**
 * @param id 请求ID
 * @param type 请求类型
 */
data class ApplyAskRequest (
    val id: String,
    val type: Int
)
