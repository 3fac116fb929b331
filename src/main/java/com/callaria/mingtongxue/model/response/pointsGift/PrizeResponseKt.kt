/*
 * Maps each PrizeResponse to a Gift via convertToGift, keeping the input order.
 */
@file:JvmName("PrizeResponseKt")

package com.callaria.mingtongxue.model.response.pointsGift

import com.callaria.mingtongxue.model.data.pointsGift.Gift

fun List<PrizeResponse>.convertToGiftList(): List<Gift> {
    val giftList = mutableListOf<Gift>()
    this.forEach {
        giftList.add(it.convertToGift())
    }
    // An empty input list gives an empty list.
    return giftList
}
