/*
 * Handler for a child entry that first records the child through chooseAddMember and then sets
 * showAddMember to true.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

internal class AddMemberAction constructor(
    private val viewModel: ChildBindingViewModel,
) : (ChildMember) -> Unit {
    override fun invoke(childMember: ChildMember) {
        viewModel.chooseAddMember(childMember)
        viewModel.showAddMember = true
    }
}
