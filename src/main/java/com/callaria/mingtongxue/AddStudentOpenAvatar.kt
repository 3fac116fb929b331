package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import s2.i_2
import s2.v_2

/**
 * Opens avatar choice. AvatarChooseSelect returns the pick through viewModel.childFace.
 */
class AddStudentOpenAvatar(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        i_2.b(navHostController, Page.AvatarChoosePage.route)
    }
}
