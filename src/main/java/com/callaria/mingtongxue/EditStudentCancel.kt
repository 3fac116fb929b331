/*
 * Handler wired as onSaveAndBack on the edit page; it only pops back.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class EditStudentCancel(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
