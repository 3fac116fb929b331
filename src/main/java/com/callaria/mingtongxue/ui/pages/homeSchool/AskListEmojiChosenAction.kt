/*
 * Forwards each emoji string reported by the ask bar's onEmojiChosen to the view model's
 * emojiChosen.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

internal class AskListEmojiChosenAction(private val viewModel: HomeSchoolAskViewModel) : Function1<String, Unit> {

    override fun invoke(emoji: String) {
        viewModel.emojiChosen(emoji)
    }
}
