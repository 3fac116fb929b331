/*
 * Pairs a detail id with an integer type code.
 */
package com.callaria.mingtongxue.model.request

data class SocialRequest(
    val detailId: String,
    val type: Int
)
