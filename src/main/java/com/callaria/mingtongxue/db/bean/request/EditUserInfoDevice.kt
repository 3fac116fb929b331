/*
 * Pairs a user id with a clientId, both defaulting to empty strings.
 */
package com.callaria.mingtongxue.db.bean.request

data class EditUserInfoDevice(
        val id:String = "",
        val clientId:String = ""
)
