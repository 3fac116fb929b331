/*
 * Adapts MyCollectionsViewModel to a (PostDetail) -> Unit callback: invoking it hands the post
 * unchanged to collectOrUncollect.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel

internal data class CollectOrUncollectAction(
    private val viewModel: MyCollectionsViewModel
) : (PostDetail) -> Unit {
    override fun invoke(detail: PostDetail) {
        viewModel.collectOrUncollect(detail)
    }
}
