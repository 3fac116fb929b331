/*
 * Describes a redeemable gift along with the merchant offering it, and builds the redeem-detail
 * record for one student. Every field has a sample default, so Gift() yields a complete
 * placeholder. lazyKey is a fresh random UUID per instance and is part of data-class equality, so
 * two Gift() calls are never equal.
 */
package com.callaria.mingtongxue.model.data.pointsGift

import java.util.UUID

data class Gift(
    val id: String = "1960227942590812161",
    val name: String = "文具套餐",
    val imgUrl: String = "https://assets.example/static/prize/5526ae8490064946809f5e6257978e86.jpg",
    val point: Int = 60,
    val assistantImages:List<String> = listOf(
        "https://assets.example/static/prize/b35215ba266045c389badf6736343b2a.jpg",
        "https://assets.example/static/prize/b5507a450eb24cf6ac17d7e110cfa4ac.jpg",
        "https://assets.example/static/prize/b7c4a8bd41a64228baeebe4b765d31c8.jpg"
    ),
    val remark: String = "这是一套文具",
    val lazyKey: String = UUID.randomUUID().toString(),
    // 商家信息
    val merchantId: String = "1960226077081833473",
    val merchantName: String = "星河商行",
    val storePic: String = "https://assets.example/static/prize/b35215ba266045c389badf6736343b2a.jpg",
    val region: String = "陕西省西安市雁塔区",
    val address: String = "示例路1号1幢1单元101室",
    val distance: Int = 300,
    val phone: String = "100 0000 0001",
    val openingStartTime: String = "08:00",
    val openingEndTime:  String = "22:00"
){
    /**
     * Copies merchant fields into the detail's name, image and contact slots, and gift fields into
     * the gift ones. Region and address are joined with no separator, and the opening times are
     * formatted as start-end, e.g. 08:00-22:00 with the defaults.
     */
    fun convertToRedeemDetailData(studentId: String): RedeemDetailData{
        return RedeemDetailData(
            name = merchantName, address = region + address, distance = distance, businessHour = "${openingStartTime}-${openingEndTime}",
            phone = phone, imgUrl = storePic, giftName = name,
            giftPoint = point, giftImageUrl = imgUrl, merchantId = merchantId, giftId = id, studentId = studentId
        )
    }
}
