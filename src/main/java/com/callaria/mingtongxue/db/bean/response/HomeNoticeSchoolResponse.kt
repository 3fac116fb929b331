/*
 * One school entry: text content and its creation time, both nullable strings.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeNoticeSchoolResponse(
    val content: String?,
    val createTime: String?,
)
