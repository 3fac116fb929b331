/*
 * Function that receives a reply and passes it, with the bound comment view model, to doLikeReply.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.viewmodel.CommentViewModel

internal class LikeReplyAction(private val commentViewModel: CommentViewModel) : (ReplyData) -> Unit {
    override fun invoke(it: ReplyData) = doLikeReply(commentViewModel, it)
}
