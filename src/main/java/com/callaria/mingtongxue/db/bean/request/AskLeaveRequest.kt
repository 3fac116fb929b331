/*
 * Immutable data class grouping the fields of one leave request.
 */
package com.callaria.mingtongxue.db.bean.request

/**
 * Every property has a default, so an instance can be built with no arguments; only imgUrl may be
 * null.
 */
data class AskLeaveRequest(
    val userId:String = "",
    val childId:String = "",
    val studentId:String = "",
    val teacherId:String = "",
    val schoolId:String = "",
    val type:Int = 0,
    val imgUrl:String? = null,
    val startTime:String = "",
    val endTime:String = "",
    val content:String = ""
)
