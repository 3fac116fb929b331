/*
 * Flat Gson-serialisable snapshot of MingUser's persisted fields; avatar is null unless it was a
 * string.
 */
package com.callaria.mingtongxue.model.data

data class MingUserGson(
    val id: String,
    val phone: String,
    val isMale: Boolean,
    val avatar: String?,
    val nickname: String,
    val teacherId: String?,
    val clientId: String,
    val isOfficialUser: Boolean,
    val token: String,
    val watchTime: Int,
    val bindingTime: String,
)
