/*
 * Holds the plan chosen for payment as mutable Compose state, defaulting to empty values until
 * set.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.utils.convertToString

class VipTradeInfo(
    id: String = "",
    price: Float = 0f,
    name: String = "",
    tradeNo: String = ""
) {
    // 名字
    var name by mutableStateOf(name)

    // ID
    var id by mutableStateOf(id)

    // 交易号
    var tradeNo by mutableStateOf(tradeNo)

    // 价格
    var price by mutableFloatStateOf(price)
    /**
     * Uses this. so it reads the state property; a bare price would read the constructor parameter
     * and never update.
     */
    val priceShow by derivedStateOf { this.price.convertToString() }

    // 单位
    val nameShow by derivedStateOf { "元/${this.name}" }

    // 是否使用微信支付，现在就只有微信支付
    val useWechatPay: Boolean = true
}
