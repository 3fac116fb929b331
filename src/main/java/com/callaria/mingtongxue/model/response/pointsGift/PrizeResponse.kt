package com.callaria.mingtongxue.model.response.pointsGift

import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData

data class PrizeResponse(
    val prizeId: String?,
    val prizeName: String?,
    val prizeImage: String?,
    val point: Int?,
    val assistantImages: List<String>?,
    val remark: String?,
    val merchantId: String?,
    val merchantName: String?,
    val storePic: String?,
    val region: String?,
    val address: String?,
    val distance: Int?,
    val phone: String?,
    val openingStartTime: String?,
    val openingEndTime: String?
) {
    /**
     * Maps every nullable field to a non-null Gift: missing text becomes "", missing point and
     * distance become 0.
     */
    fun convertToGift(): Gift {
        // Copies assistantImages into a new list, so inserting the main image leaves the
        // response's own list unchanged.
        val images = assistantImages?.toMutableList() ?: mutableListOf()
        // A null or blank prizeImage is kept out of images, but imgUrl still receives it as-is or
        // as "".
        if (!prizeImage.isNullOrBlank()) {
            images.add(0, prizeImage) // 将主图插入到第一个位置
        }
        return Gift(
            id = prizeId.orEmpty(), // 如果 prizeId 为 null，返回空字符串
            name = prizeName.orEmpty(), // 如果 prizeName 为 null，返回空字符串
            imgUrl = prizeImage.orEmpty(), // 如果 prizeImage 为 null，返回空字符串
            point = point ?: 0, // 如果 point 为 null，返回默认值 0
            assistantImages = images.toList(),
            remark = remark.orEmpty(), // 如果 remark 为 null，返回空字符串
            merchantId = merchantId.orEmpty(), // 如果 merchantId 为 null，返回空字符串
            merchantName = merchantName.orEmpty(), // 如果 merchantName 为 null，返回空字符串
            storePic = storePic.orEmpty(), // 如果 storePic 为 null，返回空字符串
            region = region.orEmpty(), // 如果 region 为 null，返回空字符串
            address = address.orEmpty(), // 如果 address 为 null，返回空字符串
            distance = distance ?: 0, // 如果 distance 为 null，返回默认值 0
            phone = phone.orEmpty(), // 如果 phone 为 null，返回空字符串
            openingStartTime = openingStartTime.orEmpty(), // 如果 openingStartTime 为 null，返回空字符串
            openingEndTime = openingEndTime.orEmpty() // 如果 openingEndTime 为 null，返回空字符串
        )
    }


    /**
     * Region and address are joined with no separator, e.g. "A" + "B" gives "AB". If both opening
     * times are null, businessHour is "-".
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
