/*
 * A no-argument click action that passes the post's author, not the post itself, to the view
 * model's followOrUnfollowUser.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

internal class FollowAuthorClick(
    private val viewModel : UserInfoViewModel,
    private val post : PostDetail,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.followOrUnfollowUser(user = post.author)
    }
}
