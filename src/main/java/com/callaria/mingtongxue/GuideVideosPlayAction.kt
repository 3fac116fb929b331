/*
 * Video tap handler that stores the chosen exercise on the shared view model and then opens the
 * media player.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GuideVideosPlayAction(private val viewModel: MingViewModel, private val navHostController: NavHostController): (EyeExercise) -> Unit {
    override fun invoke(exercise: EyeExercise) {
        // Assigned before goMediaPlayer runs, so the exercise is already in place when navigation
        // starts.
        viewModel.currentEyeExercise = exercise
        goMediaPlayer(navHostController)
    }
}
