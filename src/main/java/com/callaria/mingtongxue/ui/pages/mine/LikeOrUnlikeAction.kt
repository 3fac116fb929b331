/*
 * Wraps the view model's likeOrUnlike as a (PostDetail) -> Unit object, so it can be passed
 * wherever a plain post callback is expected.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel

class LikeOrUnlikeAction(private val viewModel: MyCollectionsViewModel) :
    (PostDetail) -> Unit {
    override fun invoke(it: PostDetail) {
        viewModel.likeOrUnlike(it)
    }
}
