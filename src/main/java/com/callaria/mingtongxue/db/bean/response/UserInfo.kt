/*
 * Holds a user's profile fields. Every field has a default, so an instance can be built without
 * arguments.
 */
package com.callaria.mingtongxue.db.bean.response

data class UserInfo(
        val id: String = "",
        val account: String = "",
        val sex: Int = 1,
        val registered: Boolean = false,
        val avatar: String? = null,
        val userIdentity: Int = 1,
        val nickName: String = "",
        val realName: String = "",
        val teacherId: String? = null,
        val createTime: String = "",
        val email: String? = null,
        val clientId: String? = null,
        val official: Boolean = false
)
