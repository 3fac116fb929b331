/*
 * Back button of the watch manager: pops one entry through backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class WatchManagerBackClick(private val navHostController: NavHostController) : Function0<Unit> {
  override fun invoke() {
    backStack(navHostController)
  }
}
