/*
 * Binds one post to a collect callback, forwarding that same post each time the no-argument click
 * fires.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail

internal class CollectPostClick(
    private val onPostCollectClicked: (PostDetail) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onPostCollectClicked(post)
    }
}
