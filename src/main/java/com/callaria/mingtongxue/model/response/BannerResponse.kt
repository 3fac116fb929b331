/*
 * Banner entry from the server, where only bannerTitle may be null.
 */
package com.callaria.mingtongxue.model.response

data class BannerResponse(
    val id: String = "",
    val bannerTitle: String? = "",
    val address: String = "",
    val bannerImg: String = "",
    val createTime: String = "",
)
