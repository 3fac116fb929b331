/*
 * Carries a named VIP price group and its price entries, all nullable.
 */
package com.callaria.mingtongxue.model.response

data class VipPriceGroupResponse(
    val id: String?,
    val name: String?,
    val createTime: String?,
    val children: List<VipPriceResponse>?
)
