/*
 * A leave request record whose fields are all nullable with defaults, so an instance can be built
 * even when values are missing.
 */
package com.callaria.mingtongxue.model.response

/**
 * readStatus is typed Any?, so the converter reads it only through toBoolean.
 */
data class LeaveDataResponse(
    val id: String? = "",
    val childId: String? = "",
    val childName: String? = "",
    val userId: String? = "",
    val studentId: String? = "",
    val comments: String? = null,
    val type: Int? = 0,
    val content: String? = "",
    val imgUrl: String? = "",
    val createTime: String? = "",
    val startTime: String? = "",
    val endTime: String? = "",
    val applicationTime: String? = "",
    val approvalTime: String? = "",
    val status: Int? =
        0,//1代表同意，2代表不同意，3代表已撤销
    val readStatus: Any? = 0, //阅读状态，0代表未阅读，1代表已阅读
    val commitName: String? = ""//提交时老师的名字
)
