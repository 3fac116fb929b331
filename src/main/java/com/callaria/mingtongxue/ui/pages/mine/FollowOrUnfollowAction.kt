/*
 * Adapts MyCollectionsViewModel to a (PostDetail) -> Unit callback that acts on the post's author,
 * not the post itself, through followOrUnfollowUser.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel

internal data class FollowOrUnfollowAction(
    private val viewModel: MyCollectionsViewModel
) : (PostDetail) -> Unit {
    override fun invoke(detail: PostDetail) {
        viewModel.followOrUnfollowUser(detail.author)
    }
}
