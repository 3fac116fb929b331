/*
 * Three post lists and banner items, all nullable without defaults, so each must be passed, even
 * as null.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeResponse(
    val hot1: List<ArticlePost>?,
    val hot2: List<ArticlePost>?,
    val hot3: List<ArticlePost>?,
    val banner: List<BannerResponse>?,
)
