package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import g4.a_2

internal class FullScreenUiDisposeEffect(
    private val viewModel: EyeViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        // Skipped when App.activity or its systemUiController is null; addTeachingVideoWatch still
        // runs.
        App.activity?.systemUiController?.apply{
            a(true)
            val controller = this as a_2
            controller.f(true)
            controller.h(true)
        }
        viewModel.addTeachingVideoWatch()
    }
}
