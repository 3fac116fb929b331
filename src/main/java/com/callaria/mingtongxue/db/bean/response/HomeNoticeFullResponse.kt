/*
 * Notice counts per category, alongside an optional list of school notice entries.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Unlike the counts that default to zero, attendanceNum and schoolHome default to null, so an
 * absent value differs from zero.
 */
data class HomeNoticeFullResponse(
    val likeNum: Int = 0,
    val replyAndRemindNum: Int = 0,
    val followNum: Int = 0,
    val systemNoticeNum: Int = 0,
    val schoolNoticeNum: Int = 0,
    val schoolHome: List<HomeNoticeSchoolResponse>? = null,
    val attendanceNum: Int? = null,
    val leaveNoticeNum: Int = 0,
    val classNoticeNum: Int = 0,
    val classAssignmentNoticeNum: Int = 0,
)
