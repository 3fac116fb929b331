package com.callaria.mingtongxue.db.bean.response

/**
 * result 可能为 null
 */
data class ApiResult<T> (
    val result: T? = null,
    val  code: Int = 0,
    val success: Boolean = false,
    val  message: String? = null,
    val  timestamp: Long = 0
)
