/*
 * Wraps doCollect for one post detail view model as a no-argument Function0 callback.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

internal class PostDetailDoCollect(
    private val viewModel: PostDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        doCollect(viewModel)
    }
}
