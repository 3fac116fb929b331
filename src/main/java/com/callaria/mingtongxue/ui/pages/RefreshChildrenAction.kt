/*
 * Packages a children refresh on the given view model as a plain no-argument function.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MainViewModel

private class RefreshChildrenAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshChildren()
    }
}
