/*
 * Pairs a user's info with a token that defaults to empty.
 */
package com.callaria.mingtongxue.db.bean.response

data class UserData(
        val userInfo: UserInfo,
        val token: String? = ""
)
