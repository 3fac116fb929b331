/*
 * Binds one comment to the view model so that doLikeComment runs for that comment from a
 * no-argument callback.
 */
package com.callaria.mingtongxue.ui.pages.social

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

internal class LikeCommentAction(
    private val viewModel: ReplyViewModel,
    private val commentReply: CommentData,
) : Function0<Unit> {
    override fun invoke() {
        doLikeComment(viewModel, commentReply)
    }
}
