/*
 * Carries a user id, phone and nick name, each defaulting to an empty string when omitted.
 */
package com.callaria.mingtongxue.db.bean.request

data class LordMemberRequest(
    val userId: String = "",
    val phone: String = "",
    val nickName: String = ""
)
