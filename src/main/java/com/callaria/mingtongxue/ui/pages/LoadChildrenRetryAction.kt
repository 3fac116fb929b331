/*
 * Runs the view model's child loading again, as a file-private no-argument handler.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MingViewModel

private class LoadChildrenRetryAction(private val mingViewModel: MingViewModel) : () -> Unit {
    override fun invoke() {
        mingViewModel.loadChildren()
    }
}
