/*
 * Wraps the view model's child loading as a no-argument, file-private function.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MingViewModel

private class LoadChildrenAction(private val mingViewModel: MingViewModel) : () -> Unit {
    override fun invoke() {
        mingViewModel.loadChildren()
    }

}
