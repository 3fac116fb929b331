/*
 * Immutable user profile with follow, fan and collection counts and relationship flags.
 */
package com.callaria.mingtongxue.db.bean.response

/**
 * Only sex lacks a default, so every construction must pass it.
 */
data class FullUserInfo(
    val followNum: Int = 0,
    val fansNum: Int = 0,
    val followMe: Boolean = false,
    val collectionNum: Int = 0,
    val nickName: String = "",
    val id: String = "",
    val avatar: String? = null,
    val followed: Boolean = false,
    val sex: Int,
    val official: Boolean = false,
)
