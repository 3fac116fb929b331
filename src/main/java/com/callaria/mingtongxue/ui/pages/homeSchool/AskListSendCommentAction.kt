/*
 * Send action for the ask bar. When there is non-blank text or an attached image, it closes the
 * full bar and hands off to sendComment with the scope and list state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope

internal class AskListSendCommentAction(
    private val viewModel: HomeSchoolAskViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : Function0<Unit> {

    override fun invoke() {
        val hasText = viewModel.commentContent.text.isNotBlank()
        val hasImage = viewModel.imageUrl != null
        // Example: text "   " with no image returns here; empty text with an image still sends.
        if (!hasText && !hasImage) {
            return
        }
        this.viewModel.showAskFullBar = false
        sendComment(this.viewModel, this.scope, this.listState)
    }
}
