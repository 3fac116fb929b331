/*
 * Binds one post to a follow callback, so each click forwards that same post.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail

internal class FollowPostClick(
    private val onPostFollowClicked: (PostDetail) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onPostFollowClicked(post)
    }
}
