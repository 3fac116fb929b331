/*
 * Opens the edit-student page for the tapped child member.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class ChildBindingSelectChild(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function1<ChildMember, Unit> {
    override fun invoke(it: ChildMember) {
        // Cleared so the edit page does not start with an avatar left over from an earlier pick on
        // the chooser.
        viewModel.childFace = null
        // EditStudentScreen reads this member back as editMemberInfo.
        viewModel.editingChildMember = it
        navHostController.navigate(Page.EditStudentPage.route)
    }
}
