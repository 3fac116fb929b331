package com.callaria.mingtongxue.model.request

/**
 * 审批请假请求
 * @param id 请假ID
 * @param status 审批状态
 * @param comments 审批意见（可选）
 */
data class ApproveLeaveRequest(
    val id: String,
    val status: Int,
    val comments: String = ""
)
