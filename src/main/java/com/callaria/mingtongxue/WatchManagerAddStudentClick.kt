/*
 * Add-student button of the watch manager: opens add-student through goAddStudent, then sets
 * needRefreshChildren to true.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class WatchManagerAddStudentClick(private val viewModel: MingViewModel, private val navHostController: NavHostController) :
  Function0<Unit> {
  override fun invoke() {
    goAddStudent(viewModel, navHostController)
    viewModel.needRefreshChildren = true
  }
}
