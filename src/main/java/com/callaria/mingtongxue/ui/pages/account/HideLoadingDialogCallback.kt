/*
 * Completion callback that hides the view model's loading dialog, ignoring both the success flag
 * and the message.
 */
package com.callaria.mingtongxue.ui.pages.account

import com.callaria.mingtongxue.viewmodel.LoginViewModel

internal class HideLoadingDialogCallback(
    private val viewModel: LoginViewModel,
) : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, message: String) {
        viewModel.showLoadingDialog = false
    }
}
