/*
 * Wraps a comment and a user-home callback into a no-argument function that passes the comment's
 * owner to that callback when invoked.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.Owner

internal class CommentOwnerAction(
    private val onGoUserHomeClicked: (Owner?) -> Unit,
    private val comment: CommentData
) : () -> Unit {
    override fun invoke() = onGoUserHomeClicked(comment.owner)
}
