/*
 * Holds one system notice with a numeric type, three optional values and a read flag; absent
 * fields default to empty, 0 or false.
 */
package com.callaria.mingtongxue.db.bean.response

data class SystemNoticeResponse(
    val id: String = "",
    val type: Int = 0,
    val title: String = "",
    val detailId: String = "",
    val content: String = "",
    val value1: String? = null,
    val value2: String? = null,
    val value3: String? = null,
    val readStatus: Boolean = false,
    val createTime: String = ""
)
