/*
 * Refreshes the children without checking needRefreshChildren, unlike the add-student handlers,
 * then pops back and plays the teaching eye exercise.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class EditStudentRefreshAndPlay(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshChildren()
        backStack(navHostController)
        viewModel.currentEyeExercise = viewModel.jiaoxueEyeExercise
        goMediaPlayer(navHostController)
    }
}
