/*
 * Builds a SendPost request from a PostDetail.
 */
@file:JvmName("SendPostKt")

package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.utils.shortOssUrl

/**
 * A null visitor or image list stays null; otherwise the values are joined with commas, so
 * visitors with ids a and b give "a,b". Each image URL is first passed through shortOssUrl.
 */
fun PostDetail.convertToSendPost() = run {
    SendPost(
        title = title,
        authorId = author.id,
        content = content,
        visitorIds = visitors?.joinToString(",") { it.id },
        imgUrl = imgUrls?.joinToString(",") { shortOssUrl(it) })
}
