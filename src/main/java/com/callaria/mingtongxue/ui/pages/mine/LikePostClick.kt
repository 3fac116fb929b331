/*
 * Binds one post to a like callback, so each click forwards that same post.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail

internal class LikePostClick(
    private val onPostLikeClicked: (PostDetail) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onPostLikeClicked(post)
    }
}
