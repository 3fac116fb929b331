/*
 * Holds user profile edit data; sex defaults to 1, and avatar is the only nullable field.
 */
package com.callaria.mingtongxue.db.bean.request

data class EditUserInfo(
        val nickName: String = "",
        val sex: Int = 1,
        val avatar: String? = "",
        val id: String = ""
)
