/*
 * Closes the full comment bar and also hides the at-someone and emoji bars, so none of them stays
 * open.
 */
package com.callaria.mingtongxue.ui.pages.social

import com.callaria.mingtongxue.viewmodel.ReplyViewModel

private class CloseCommentBarAction(private val viewModel: ReplyViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showCommentFullBar = false
        viewModel.hideAtBar()
        viewModel.hideEmojiBar()
    }
}
