/*
 * Click handler that leaves the avatar chooser without touching childFace.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class AvatarChoosePopBack(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
