/*
 * Banner entry with title, target address, image and creation time.
 */
package com.callaria.mingtongxue.db.bean.response

data class BannerResponse(
    val id: String = "",
    val bannerTitle: String? = "",
    val address: String = "",
    val bannerImg: String = "",
    val createTime: String = ""
)
