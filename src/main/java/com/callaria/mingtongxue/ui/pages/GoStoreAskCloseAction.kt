/*
 * Wraps the view model's store-prompt close call as a no-argument click handler.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MainViewModel

class GoStoreAskCloseAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        return viewModel.closeGoStoreAskDialog()
    }
}
