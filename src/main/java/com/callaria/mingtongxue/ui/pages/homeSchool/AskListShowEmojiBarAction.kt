/*
 * Switches the ask bar to emojis: it shows the emoji bar in the view model, then clears focus,
 * which normally hides the soft keyboard.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListShowEmojiBarAction(
    private val viewModel: HomeSchoolAskViewModel,
    private val focusManager: FocusManager
) : Function0<Unit> {

    override fun invoke() {
        viewModel.showEmojiBar()
        focusManager.clearFocus()
    }
}
