/*
 * Click handler that leaves the add-student page through the shared backStack helper.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class AddStudentPopBack(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
