/*
 * Carries seven string values as an immutable data class; any field not passed stays empty.
 */
package com.callaria.mingtongxue.ui.pages.vip

data class TradeResponse(
    val timeStamp: String = "",
    val packageValue: String = "",
    val appId: String = "",
    val sign: String = "",
    val prepayId: String = "",
    val partnerId: String = "",
    val nonceStr: String = "",
)
