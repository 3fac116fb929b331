package com.callaria.mingtongxue

import androidx.navigation.NavHostController

/**
 * Back action that only pops the stack through backStack.
 */
class MainAppKt_MainApp_2_56_1(private val navHostController: NavHostController) : Function0<Unit> {
  override fun invoke() {
    backStack(navHostController)
  }
}
