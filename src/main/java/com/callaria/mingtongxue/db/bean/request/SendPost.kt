/*
 * Carries a post's title, author, content and optional comma-joined visitor ids and image URLs.
 */
package com.callaria.mingtongxue.db.bean.request

data class SendPost(
    val title: String,
    val authorId: String,
    val content: String,
    val visitorIds: String? = null,
    val imgUrl: String? = null
)
