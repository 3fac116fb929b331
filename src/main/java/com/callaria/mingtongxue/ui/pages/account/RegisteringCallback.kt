/*
 * Handles a registration result: success passes the view model's selected flag to
 * onGoOneStepLogin, and failure toasts msg only when it is non-null.
 */
package com.callaria.mingtongxue.ui.pages.account

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.RegisterViewModel

class RegisteringCallback(
    private val onGoOneStepLogin: (Boolean) -> Unit,
    private val viewModel: RegisterViewModel
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, msg: String?) {
        if (success) {
            onGoOneStepLogin(viewModel.selected)
        } else {
            msg?.let {
                showToast(it)
            }
        }
        // Reached on both outcomes, so the loading dialog always closes.
        viewModel.showLoadingDialog = false
    }
}
