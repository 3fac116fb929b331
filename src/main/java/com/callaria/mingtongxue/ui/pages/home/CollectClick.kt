/*
 * Wraps a post as a no-argument click action that calls the view model's collectOrUncollect with
 * that post each time it runs.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

internal class CollectClick(
    private val viewModel : UserInfoViewModel,
    private val post : PostDetail,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.collectOrUncollect(post)
    }
}
