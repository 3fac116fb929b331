/*
 * One user's id, nickname and avatar, plus optional teacher and child ids that default to null.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeSchoolUserResponse(
    val id: String = "",
    val nickName: String = "",
    val avatar: String? = null,
    val teacherId: String? = null,
    val childId: String? = null
)
