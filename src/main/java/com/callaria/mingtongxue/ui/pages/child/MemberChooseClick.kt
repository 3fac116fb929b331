/*
 * Click handler for picking a member. It hands the member to the view model's onAddMember and then
 * runs the caller's onShowSheetClicked.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class MemberChooseClick(
    private val viewModel: AddStudentViewModel,
    private val member: Member,
    private val onShowSheetClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddMember(member)
        onShowSheetClicked()
    }
}
