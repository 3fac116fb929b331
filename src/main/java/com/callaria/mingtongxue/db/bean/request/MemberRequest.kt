/*
 * Carries a phone and nick name, both defaulting to empty strings when omitted.
 */
package com.callaria.mingtongxue.db.bean.request

data class MemberRequest(
    val phone: String = "",
    val nickName: String = ""
)
