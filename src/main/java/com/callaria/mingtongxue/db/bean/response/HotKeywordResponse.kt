package com.callaria.mingtongxue.db.bean.response

/**
 * 热搜关键词实体
 */
data class HotKeywordResponse(
    /**
     *编号
     */
    val id :String? = "",
    /**
     *关键词名称
     */
    val name:String? = "",
    /**
     *创建时间
     */
    val createTime:String? = ""
)
