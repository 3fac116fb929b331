/*
 * Pairs a phone number with an SmsMode as one immutable request value.
 */
package com.callaria.mingtongxue.model.request.account

data class VerifyCode(
    val phone: String,
    val smsMode: SmsMode
)
