package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import x4.n_2
import x4.z

internal class EyePlayerDisposeEffect(
    private val viewModel: EyeViewModel,
    private val exoPlayer: n_2,
    private val listener: EyePlayerListener,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.exitFullScreen()
        App.saveVideoProgress(
            viewModel.currentExercise.id,
            if ((exoPlayer as z).w() > (exoPlayer as z).B()) 0L else (exoPlayer as z).w()
        )
        (exoPlayer as z).M(listener)
        (exoPlayer as z).L()
    }
}
