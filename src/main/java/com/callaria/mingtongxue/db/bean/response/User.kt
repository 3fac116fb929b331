/*
 * Carries a user's name, id, optional avatar, and follow and official flags. Every field has a
 * default.
 */
package com.callaria.mingtongxue.db.bean.response

data class User(
        val nickName: String = "",//昵称
        val id: String = "",//用户ID
        val avatar: String? = null,//头像
        val followed: Boolean = false,// 是否已关注
        val followMe: Boolean = false,// 是否关注我
        val official: Boolean = false
)
