package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppKt_MainApp_2_56_2(private val navHostController: NavHostController, private val viewModel: MingViewModel) :
  Function0<Unit> {
  override fun invoke() {
    // Pops first, then sets navToStore to true.
    backStack(navHostController)
    viewModel.navToStore.value = true
  }
}
