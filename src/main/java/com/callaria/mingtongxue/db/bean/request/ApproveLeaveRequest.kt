/*
 * Request carrying a leave record id, a numeric status and optional comments.
 */
package com.callaria.mingtongxue.db.bean.request

data class ApproveLeaveRequest(
    val id: String,
    val status: Int,
    val comments: String = ""
)
