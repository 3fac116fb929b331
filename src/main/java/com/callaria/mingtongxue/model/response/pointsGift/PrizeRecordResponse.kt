/*
 * Converts a nullable prize redemption record from the server into non-null GiftRecordData,
 * dropping merchantId and prizeId.
 */
package com.callaria.mingtongxue.model.response.pointsGift

import com.callaria.mingtongxue.model.data.pointsGift.GiftRecordData

data class PrizeRecordResponse(
    val id: String?,
    val merchantId: String?,
    val prizeId: String?,
    val prizeName: String?,
    val prizeImage: String?,
    val point: Int?,
    // 兑换状态： 兑换成功为 1   , 发放成功为 2
    val status: Int?,
    val redeemTime: String?
) {

    fun convertToGiftRecord(): GiftRecordData {
        // A missing status defaults to 1 (redeemed), not 2 (issued); other missing values become
        // empty strings or 0.
        return GiftRecordData(
            id = id ?: "",
            name = prizeName ?: "",
            imgUrl = prizeImage ?: "",
            point = point ?: 0,
            date = redeemTime ?: "",
            status = status ?: 1,
        )
    }
}
