/*
 * Click handler that passes the bound post's author, not the post itself, to the user-home
 * callback.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail

internal class OpenUserHomeClick(
    private val onGoUserHomeClicked: (Any?) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onGoUserHomeClicked(post.author)
    }
}
