package com.callaria.mingtongxue.model.response

/**
 * 热门关键词
 */
data class HotKeywordResponse (
    // id
    val id: String? = "",
    // name
    val name: String? = "",
    // 创建时间
    val createTime: String? = ""
)
