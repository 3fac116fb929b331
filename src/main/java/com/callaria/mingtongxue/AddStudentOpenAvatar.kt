/*
 * Click handler that pushes the avatar chooser page onto the navigation stack when invoked with no
 * arguments.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import androidx.navigation.NavHostController

class AddStudentOpenAvatar(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(Page.AvatarChoosePage.route)
    }
}
