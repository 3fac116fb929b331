/*
 * Confirm handler for the add-member input: it clears showAddMember, then calls addMember with
 * phone first and title second, the reverse of the order it receives.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

internal class ConfirmAddMember constructor(
    private val viewModel: ChildBindingViewModel,
) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) {
        viewModel.showAddMember = false
        viewModel.addMember(phone, title)
    }
}
