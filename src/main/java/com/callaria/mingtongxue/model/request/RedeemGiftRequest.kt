/*
 * Carries merchant, prize, student and code for redeeming a gift.
 */
package com.callaria.mingtongxue.model.request

data class RedeemGiftRequest(
    val merchantId: String,
    val prizeId: String,
    val studentId: String,
    val redeemCode: String
)
