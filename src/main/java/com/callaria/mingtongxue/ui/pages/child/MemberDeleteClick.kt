/*
 * Click handler that hides the keyboard when a controller is present. It then removes this member
 * from the view model's members list.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class MemberDeleteClick(
    private val keyboard: SoftwareKeyboardController?,
    private val viewModel: AddStudentViewModel,
    private val member: Member,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        viewModel.members.remove(member)
    }
}
