/*
 * Profile edit payload where sex defaults to 1 and the nullable avatar defaults to an empty
 * string.
 */
package com.callaria.mingtongxue.model.request.account

data class EditUserInfoRequest(
    val nickName: String = "",
    val sex: Int = 1,
    val avatar: String? = "",
)
