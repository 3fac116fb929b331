/*
 * Handles a one-step login result: success continues with the view model's selected value, failure
 * toasts any non-null message, and both paths hide the loading dialog.
 */
package com.callaria.mingtongxue.ui.pages.account

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.LoginViewModel

internal class OneStepLoginCallback(
    private val onGoOneStepLogin: ((Boolean) -> Unit),
    private val viewModel: LoginViewModel,
) : ((Boolean, String?) -> Unit) {
    override fun invoke(code: Boolean, result: String?) {
        if (code) {
            onGoOneStepLogin(viewModel.selected)
        } else {
            result?.let { showToast(it) }
        }
        viewModel.showLoadingDialog = false
    }
}
