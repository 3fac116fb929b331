/*
 * Throttled handler for the one-step login action. Each accepted tap clears focus and calls
 * checkOneStepLogin. If AppUser.canOneStepLogin is set, it then navigates at once with
 * viewModel.selected. Otherwise it shows the loading dialog and starts preLogin, passing a
 * RegisteringCallback that holds the same navigation callback and view model.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.viewmodel.RegisterViewModel

class RegisterPageOneStepClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: RegisterViewModel,
    private val onGoOneStepLogin: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            // Focus is cleared before the navigation or the loading dialog begins.
            focusManager.clearFocus()
            viewModel.checkOneStepLogin()
            if (AppUser.canOneStepLogin) {
                onGoOneStepLogin(viewModel.selected)
            } else {
                viewModel.showLoadingDialog = true
                viewModel.preLogin(RegisteringCallback(onGoOneStepLogin, viewModel))
            }
        }
    }
}
