/*
 * Click handler that pushes the avatar chooser page onto the stack from the edit-student page.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import androidx.navigation.NavHostController

class EditStudentOpenAvatar(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(Page.AvatarChoosePage.route)
    }
}
