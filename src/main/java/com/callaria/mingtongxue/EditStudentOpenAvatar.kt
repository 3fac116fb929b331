package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import s2.i_2
import s2.v_2

/**
 * Uses the same route as the add flow. AvatarChooseSelect writes the pick into childFace.
 */
class EditStudentOpenAvatar(private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        i_2.b(navHostController, Page.AvatarChoosePage.route)
    }
}
