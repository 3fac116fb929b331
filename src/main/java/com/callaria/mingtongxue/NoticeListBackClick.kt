/*
 * Back button of the teacher's notice list: pops one entry through backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class NoticeListBackClick(
    private val navHostController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
