/*
 * No-argument function that passes its bound comment to the go-to-reply callback when invoked.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.CommentData

internal class ReplyClickAction(
    private val onGoReplyClicked: (CommentData) -> Unit,
    private val comment: CommentData
) : () -> Unit {
    override fun invoke() = onGoReplyClicked(comment)
}
