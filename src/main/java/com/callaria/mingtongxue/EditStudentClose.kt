/*
 * Handler wired as savedClearAndPopBack on the edit page; it only pops back.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class EditStudentClose(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
