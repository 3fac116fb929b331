/*
 * Comment reply payload: userId defaults to App.appUser.id, detailId to an empty string, every
 * other field to null.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

data class SendCommentReply(
    val imgUrl: String? = null,
    val detailId: String = "",
    val userId: String = App.appUser.id,
    val content: String? = null,
    val visitorIds: String? = null,
    val replyUserId: String? = null,
) {
}
