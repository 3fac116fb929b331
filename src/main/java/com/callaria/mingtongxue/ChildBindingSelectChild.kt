package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.i_2
import s2.v_2

class ChildBindingSelectChild(private val viewModel: MingViewModel, private val navHostController: v_2) : Function1<ChildMember, Unit> {
    override fun invoke(it: ChildMember) {
        // Cleared first so the edit page does not show an avatar picked earlier for another child.
        viewModel.childFace = null
        viewModel.editingChildMember = it
        // Navigation comes last, after editingChildMember is set, because EditStudentScreen reads
        // it.
        i_2.b(navHostController, Page.EditStudentPage.route)
    }
}
