/*
 * Converts comments and replies into SendCommentReply payloads, shortening image URLs and
 * comma-joining visitor ids.
 */
@file:JvmName("SendCommentReplyKt")

package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.utils.shortOssUrl

/**
 * Visitors with ids a and b give "a,b"; a null list gives null.
 */
fun CommentData.convertToCommentReply(): SendCommentReply {
    return SendCommentReply(
        imgUrl = this.imgUrl?.shortOssUrl(),
        detailId = this.detailId,
        content = this.content,
        visitorIds = this.visitors?.joinToString(",") { it.id },
    )
}


/**
 * Sends commentId as detailId and replyTo's id, when present, as replyUserId.
 */
fun ReplyData.convertToCommentReply(): SendCommentReply {
    return SendCommentReply(
        imgUrl = this.imgUrl?.shortOssUrl(),
        detailId = this.commentId,
        content = this.content,
        visitorIds = this.visitors?.joinToString(",") { it.id },
        replyUserId = this.replyTo?.id,
    )
}
