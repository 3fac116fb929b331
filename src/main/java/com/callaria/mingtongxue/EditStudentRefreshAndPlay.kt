package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2

class EditStudentRefreshAndPlay(private val viewModel: MingViewModel, private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        // Refreshes every time, whatever needRefreshChildren holds, and leaves that flag
        // unchanged.
        viewModel.refreshChildren()
        backStack(navHostController)
        viewModel.currentEyeExercise = viewModel.jiaoxueEyeExercise
        goMediaPlayer(navHostController)
    }
}
