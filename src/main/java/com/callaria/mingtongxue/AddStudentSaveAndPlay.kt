/*
 * Saves like AddStudentSaveAndBack, then starts the teaching eye exercise by popping this page,
 * setting the current exercise to jiaoxueEyeExercise and opening the media player.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class AddStudentSaveAndPlay(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        if (AppUser.isNoPermissionUser) {
            AppUser.addFakeCertifyChild()
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        } else if (viewModel.needRefreshChildren) {
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        }
        backStack(navHostController)
        // Assigned before goMediaPlayer is called, so the exercise is already in place when
        // navigation to the player begins.
        viewModel.currentEyeExercise = viewModel.jiaoxueEyeExercise
        goMediaPlayer(navHostController)
    }
}
