/*
 * A click action with no arguments: it leaves the current screen through backStack, then sets the
 * view model's navToStore value.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class WatchManagerStoreClick(private val navHostController: NavHostController, private val viewModel: MingViewModel) :
  Function0<Unit> {
  override fun invoke() {
    // Pops first, then sets navToStore to true.
    backStack(navHostController)
    viewModel.navToStore.value = true
  }
}
