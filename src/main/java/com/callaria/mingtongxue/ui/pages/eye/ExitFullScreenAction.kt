/*
 * A no-argument callback that forwards each call to the view model's exitFullScreen.
 */
package com.callaria.mingtongxue.ui.pages.eye

import com.callaria.mingtongxue.viewmodel.EyeViewModel

internal class ExitFullScreenAction(private val viewModel: EyeViewModel) : () -> Unit {
    override fun invoke() = viewModel.exitFullScreen()
}
