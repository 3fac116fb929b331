/*
 * Converts VIP price responses into app models, whether single, in lists or nested inside groups,
 * and fills nulls with empty strings, zero or an empty list.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.VipPrice
import com.callaria.mingtongxue.model.data.VipPriceGroup

fun VipPriceResponse.convertToVipPrice(): VipPrice {
    // The month arrives as a Float and is truncated toward zero by toInt, so 12.0 becomes 12 and
    // 1.5 becomes 1.
    return VipPrice(
        id = this.id ?: "",
        name = this.name ?: "",
        price = this.price ?: 0f,
        originalPrice = this.originalPrice ?: 0f,
        month = this.month?.toInt() ?: 0,
    )
}

fun List<VipPriceResponse>.convertToVipPrices(): List<VipPrice> {
    return this.map { it.convertToVipPrice() }
}

fun VipPriceGroupResponse.convertToVipPriceGroup(): VipPriceGroup {
    // A null children list yields a group with an empty list rather than null.
    return VipPriceGroup(
        id = this.id ?: "",
        name = this.name ?: "",
        children = this.children?.convertToVipPrices() ?: emptyList()
    )
}

fun List<VipPriceGroupResponse>.convertToVipPriceGroups(): List<VipPriceGroup> {
    return this.map { it.convertToVipPriceGroup() }
}
