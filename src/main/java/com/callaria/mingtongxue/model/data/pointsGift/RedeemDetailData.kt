/*
 * Holds one redemption's display details: merchant name, address, distance, business hours, phone
 * and image, the gift's name, point cost and image, plus merchant, gift and student IDs.
 */
package com.callaria.mingtongxue.model.data.pointsGift

/**
 * Every field has a default, so a no-argument instance is filled with sample display values, while
 * the three ID fields default to empty strings.
 */
data class RedeemDetailData (
    val name: String = "示例商店",
    val address: String = "示例省示例市示例区示例路1号",
    val distance: Int = 300,
    val businessHour: String = "08:00-22:00",
    val phone: String = "000 0000 0000",
    val imgUrl: String = "https://assets.example/static/prize/b35215ba266045c389badf6736343b2a.jpg",
    val giftName: String = "文具套餐",
    val giftPoint: Int = 60,
    val giftImageUrl: String = "https://assets.example/static/prize/5526ae8490064946809f5e6257978e86.jpg",
    val merchantId: String = "",
    val giftId: String = "",
    val studentId: String = "",
)
