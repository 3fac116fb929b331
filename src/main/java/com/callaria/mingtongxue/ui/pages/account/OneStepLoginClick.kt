/*
 * Debounced one-step login click that clears focus and refreshes the view model's check. It then
 * either proceeds at once with the current selection or starts a pre-login behind a loading
 * dialog.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.viewmodel.LoginViewModel

class OneStepLoginClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: LoginViewModel,
    private val onGoOneStepLogin: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        if (currTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currTime
            focusManager.clearFocus()
            // Runs before AppUser.canOneStepLogin is read, so the branch sees whatever this check
            // sets.
            viewModel.checkOneStepLogin()
            if (AppUser.canOneStepLogin) {
                onGoOneStepLogin.invoke(viewModel.selected)
            } else {
                // Raised before preLogin, so the dialog is up while it runs; the view model goes
                // to the callback as well.
                viewModel.showLoadingDialog = true
                viewModel.preLogin(OneStepLoginCallback(onGoOneStepLogin, viewModel))
            }
        }
    }
}
