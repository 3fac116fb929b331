/*
 * Pairs a notice detail id with the home-school user named as owner; both fields are required.
 */
package com.callaria.mingtongxue.db.bean.request

data class NoticeAskReadRequest(
    val detailId: String,
    val owner: HomeSchoolUserRequest,
)
