/*
 * Carries a notice id together with an Int flag value.
 */
package com.callaria.mingtongxue.db.bean.request

data class StudentNoticeRequest(
    val id: String,
    val noticeFlag: Int,
)
