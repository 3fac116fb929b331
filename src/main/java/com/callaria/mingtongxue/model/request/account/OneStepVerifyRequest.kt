/*
 * Holds a token and gyuId pair for a one-step verification request.
 */
package com.callaria.mingtongxue.model.request.account

data class OneStepVerifyRequest(
    val token: String,
    val gyuId: String,
)
