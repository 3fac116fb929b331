/*
 * A no-argument click action that sends its post to the view model's likeOrUnlike each time it
 * runs.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

internal class LikeClick(
    private val viewModel : UserInfoViewModel,
    private val post : PostDetail,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.likeOrUnlike(post)
    }
}
