/*
 * Holds the fields of a leave request; every property has a default and only imgUrl is nullable,
 * so callers can name just the fields they set.
 */
package com.callaria.mingtongxue.model.request

data class AskLeaveRequest(
    val userId: String = "",       // 请假的请求人ID
    val childId: String = "",      // 请假的孩子ID
    val studentId: String = "",    // 请假的孩子号码
    val teacherId: String = "",
    val schoolId: String = "",     // 请假的孩子学校ID
    val type: Int = 0,             // 请假类型
    val imgUrl: String? = null,    // 请假原因照片
    val startTime: String = "",    // 请假开始时间
    val endTime: String = "",      // 请假结束时间
    val content: String = ""       // 请假原因
)
