/*
 * Cleanup that, on disposal, makes the system bars visible again with dark content and then
 * records one teaching-video watch in the view model.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.viewmodel.EyeViewModel

internal class FullScreenUiDisposeEffect(
    private val viewModel: EyeViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        // Skipped when App.activity or its systemUiController is null. The watch is still counted.
        App.activity?.systemUiController?.apply{
            isSystemBarsVisible = true
            navigationBarDarkContentEnabled = true
            statusBarDarkContentEnabled = true
        }
        viewModel.addTeachingVideoWatch()
    }
}
