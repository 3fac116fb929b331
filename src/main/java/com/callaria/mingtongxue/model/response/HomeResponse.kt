/*
 * Holds three nullable article lists and a nullable banner list.
 */
package com.callaria.mingtongxue.model.response

data class HomeResponse(
    val hot1: List<ArticlePostResponse>?,
    val hot2: List<ArticlePostResponse>?,
    val hot3: List<ArticlePostResponse>?,
    val banner: List<BannerResponse>?
)
