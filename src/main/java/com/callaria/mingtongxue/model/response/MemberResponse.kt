/*
 * A raw member record whose fields are nullable and default to empty strings.
 */
package com.callaria.mingtongxue.model.response

data class MemberResponse(
    val id: String? = "",
    val userId: String? = "",
    val nickName: String? = "",
    val avatar: String? = "",
    val phone: String? = ""
)
