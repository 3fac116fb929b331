/*
 * Converts the home response into HomeData, replacing each absent list with an empty one and each
 * missing banner field with an empty string.
 */
@file:JvmName("HomeResponseKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.BannerData
import com.callaria.mingtongxue.model.data.HomeData

fun BannerResponse.convertToBannerData(): BannerData {
    return BannerData(
        id = this.id ?: "",
        bannerTitle = this.bannerTitle ?: "",
        address = this.address ?: "",
        bannerImg = this.bannerImg ?: "",
        createTime = this.createTime ?: ""
    )
}

fun List<BannerResponse>.convertToBannerDataList(): List<BannerData> {
    return this.map { it.convertToBannerData() }
}

/**
 * The hot lists go through convertToKnowledgeList and banners through convertToBannerDataList, so
 * HomeData never receives a null list; unlike schoolHome, an absent list and an empty one look the
 * same afterward.
 */
fun HomeResponse.convertToHomeData(): HomeData {
    val hot1List = this.hot1?.convertToKnowledgeList() ?: emptyList()
    val hot2List = this.hot2?.convertToKnowledgeList() ?: emptyList()
    val hot3List = this.hot3?.convertToKnowledgeList() ?: emptyList()
    val bannerList = this.banner?.convertToBannerDataList() ?: emptyList()

    return HomeData(
        hot1 = hot1List,
        hot2 = hot2List,
        hot3 = hot3List,
        banner = bannerList
    )
}
