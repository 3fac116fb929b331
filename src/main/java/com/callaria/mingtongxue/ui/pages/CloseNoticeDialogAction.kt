/*
 * Wraps the view model's notice-dialog close call as a no-argument click handler.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MainViewModel

class CloseNoticeDialogAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        return viewModel.closeNoticeDialog()
    }
}
