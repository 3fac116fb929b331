/*
 * Serves as the ask bar's dismiss callback. It hides the emoji bar after a pause in a new
 * coroutine, so invoke returns at once.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AskListHideEmojiBarAfterDelay(
    private val scope: CoroutineScope,
    private val viewModel: HomeSchoolAskViewModel
) : Function0<Unit> {

    override fun invoke() {
        this.scope.launch {
            // Waits 500 ms. If scope is cancelled during the delay, the coroutine stops and the
            // emoji bar is not hidden.
            delay(500)
            viewModel.hideEmojiBar()
        }
    }
}
