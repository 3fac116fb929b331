/*
 * Works as a Function0 callback. It first closes the post's full comment bar through
 * PostDetailViewModel, then resets both sub-bars through CommentViewModel, in that order.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

/**
 * 隐藏全屏评论栏及其@栏、表情栏
 */
internal class PostDetailHideCommentBar(
    private val viewModel: PostDetailViewModel,
    private val commentViewModel: CommentViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showCommentFullBar = false
        commentViewModel.hideAtBar()
        commentViewModel.hideEmojiBar()
    }
}
