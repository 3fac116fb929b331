/*
 * Checks the draft before posting. A title shorter than 2 characters, or a blank body with no
 * images, shows a toast and stops. Otherwise focus is cleared and sendPost runs.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.PostingViewModel

/**
 * 发送帖子
 */
internal class SendPostAction(private val viewModel: PostingViewModel, private val focusManager: FocusManager) :
    Function0<Unit> {
    override fun invoke() {
        if (viewModel.titleContent.value.text.length < 2) {
            showToast("标题不能少于2个字")
            return
        }
        // A whitespace-only body counts as empty, but images alone are enough to post.
        if (viewModel.contentContent.value.text.isBlank() && viewModel.imageUris.isEmpty()) {
            showToast("您没有要发送的内容或图片")
            return
        }
        // Focus is cleared before sendPost, so no text field stays focused while the post is sent.
        focusManager.clearFocus()
        viewModel.sendPost()
    }
}
