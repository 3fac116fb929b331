package com.callaria.mingtongxue.model.data

/**
 * A banner from the server shows bannerImg and opens address. A local banner passes its drawable as
 * icon and its type as index (1 数据, 2 成长中心, 3 积分兑换).
 */
class BannerData(
    val id: String = "",
    val bannerTitle: String = "",
    val address: String = "",
    bannerImg: String = "",
    val createTime: String = "",
    icon: Int? = null,
    index: Int = 0,
) {
    val bannerImg: Any = icon ?: bannerImg

    val type: Int = index

    override fun toString(): String {
        return "BannerData(id='$id', bannerTitle='$bannerTitle', address='$address', bannerImg=$bannerImg, type=$type)"
    }
}
