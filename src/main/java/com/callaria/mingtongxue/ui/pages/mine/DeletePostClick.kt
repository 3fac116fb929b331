/*
 * Click handler that hands a post's collectId to the delete callback; a null collectId means the
 * callback is never called.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail

internal class DeletePostClick(
    private val post: PostDetail,
    private val onDeleteClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        post.collectId?.let { id -> onDeleteClicked(id) }
    }
}
