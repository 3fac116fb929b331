/*
 * Holds an article post as sent by the server, with its text, image, author and counters; every
 * field is nullable and has a default.
 */
package com.callaria.mingtongxue.model.response

data class ArticlePostResponse(
    val id: String? = "",
    val title: String? = "",
    val content: String? = "",
    val imgUrl: String? = "",
    val likeCount: Int? = 0,
    val readCount: Int? = 0,
    val sharedCount: Int? = 0,
    val commentCount: Int? = 0,
    val collectedCount: Int? = 0,
    val createTime: String? = "",
    val recommend: Any? = 0,
    val authorName: String? = null,
    val avatar: String? = null,
    val collectId: String? = null
)
