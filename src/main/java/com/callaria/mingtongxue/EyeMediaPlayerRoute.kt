/*
 * Composable destination body that draws EyeMediaPlayerPage with the view model's current eye
 * exercise and two click handlers built from the same navigation controller: one that goes back
 * and one that opens the training knowledge test.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.eye.EyeMediaPlayerPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class EyeMediaPlayerRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The animated scope and back stack entry are unused, and the exercise is read from the
        // view model each time invoke runs.
        EyeMediaPlayerPage(
            eyeExercise = viewModel.currentEyeExercise,
            onBackClicked = EyeMediaBackClick(navHostController),
            onGoTrainTestClicked = EyeMediaTrainingTestClick(navHostController),
        )
    }
}
