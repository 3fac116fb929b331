package com.callaria.mingtongxue.model.response.pointsGift

import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData

/**
 * 奖品兑换记录详情
 */
data class RedeemGiftDetailResponse(
    val recordId: String?,  // 兑换记录ID
    val merchantName: String?, // 商户名称
    val storePic: String?,  // 商户图片
    val region: String?,  // 地区
    val address: String?,  // 地址
    val phone: String?,  // 电话
    val distance: Int?,  // 距离
    val openingStartTime: String?,  // 营业开始时间
    val openingEndTime: String?,  // 营业结束时间
    val prizeName: String?,  // 奖品名称
    val point: Int?,  // 积分
    val prizeImage: String?  // 奖品图片
){
    /**
     * Same mapping as PrizeResponse.convertToRedeemDetailData, and recordId is not passed on.
     * Region and address are joined with no separator. If both opening times are null,
     * businessHour is "-".
     */
    fun convertToRedeemDetailData(): RedeemDetailData {
        return RedeemDetailData(
            name = merchantName ?: "",
            address = (region ?: "") + (address ?: ""),
            distance = distance ?: 0,
            businessHour = "${openingStartTime ?: ""}-${openingEndTime ?: ""}",
            phone = phone ?: "",
            imgUrl = storePic ?: "",
            giftName = prizeName ?: "",
            giftPoint = point ?: 0,
            giftImageUrl = prizeImage ?: ""
        )
    }
}
