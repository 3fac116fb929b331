/*
 * Dismiss handler that only sets showAddMember to false, unlike ConfirmAddMember, which also calls
 * addMember.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

internal class DismissAddMember constructor(
    private val viewModel: ChildBindingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showAddMember = false
    }
}
