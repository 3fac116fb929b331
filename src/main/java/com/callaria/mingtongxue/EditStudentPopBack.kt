/*
 * Click handler that leaves the edit-student page through backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class EditStudentPopBack(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
