/*
 * Carries a phone number plus optional password, verifyCode and newPassword fields, each null
 * unless set.
 */
package com.callaria.mingtongxue.model.request.account

data class AccountRequest(
    val phone: String,
    val password: String? = null,
    val verifyCode: String? = null,
    val newPassword: String? = null,
)
