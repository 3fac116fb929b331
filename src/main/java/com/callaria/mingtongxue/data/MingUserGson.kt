/*
 * A plain Gson model that mirrors MingUser's fields one to one, which MingUser uses to read and
 * write its JSON form.
 */
package com.callaria.mingtongxue.data

data class MingUserGson(
    val id: String,
    val phone: String,
    val isFollowed: Boolean,
    val isFollowMe: Boolean,
    val isMale: Boolean,
    val avatar: Any?,
    val nickname: String,
    val followsCount: Int,
    val fansCount: Int,
    val collectionCount: Int,
    val teacherId: String?,
    val clientId: String,
    val isOfficialUser: Boolean,
    val token:String
)
