/*
 * Wraps the view model's notice deletion as a no-argument click handler.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MainViewModel

class DeleteNoticeAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        return viewModel.deleteNotice()
    }
}
