/*
 * Exposes the view model's refresh as a no-argument callback object for code expecting () -> Unit.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.viewmodel.MyCollectionsViewModel

class RefreshAction(private val viewModel: MyCollectionsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
