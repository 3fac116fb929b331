/*
 * Binds a comment and the comment view model into a no-argument function that forwards both to
 * doLikeComment when invoked.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.viewmodel.CommentViewModel

internal class LikeCommentAction(
    private val commentViewModel: CommentViewModel,
    private val comment: CommentData
) : () -> Unit {
    override fun invoke() = doLikeComment(commentViewModel, comment)
}
