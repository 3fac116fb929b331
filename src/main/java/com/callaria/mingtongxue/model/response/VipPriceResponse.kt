/*
 * Carries one VIP price option as received; every field may be null.
 */
package com.callaria.mingtongxue.model.response

data class VipPriceResponse(
    val id: String?,
    val name: String?,
    val price: Float?,
    val originalPrice: Float?,
    val month: Float?,
    val createTime: String?
)
