/*
 * Request body fields for account actions: user id, phone, current and new passwords, and
 * verification code.
 */
package com.callaria.mingtongxue.db.bean.request

data class Account(
    val userId :String = "",
    val phone :String = "",
    val password :String = "",
    val newPassword :String = "",
    val verifyCode :String = ""
)
