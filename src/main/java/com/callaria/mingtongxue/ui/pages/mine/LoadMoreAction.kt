/*
 * Exposes the view model's loadMore as a no-argument callback object for code expecting () ->
 * Unit.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel

class LoadMoreAction(private val viewModel: MyCollectionsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
