/*
 * Maps each PrizeRecordResponse to a GiftRecordData through its convertToGiftRecord, one result
 * per element, in input order.
 */
@file:JvmName("RedeemGiftDetailResponseKt")

package com.callaria.mingtongxue.model.response.pointsGift

import com.callaria.mingtongxue.model.data.pointsGift.GiftRecordData

fun List<PrizeRecordResponse>.convertToGiftRecordList(): List<GiftRecordData> {
    val giftRecordList = mutableListOf<GiftRecordData>()
    this.forEach {
        giftRecordList.add(it.convertToGiftRecord())
    }
    // An empty input list gives an empty result.
    return giftRecordList
}
