/*
 * Callback object that passes each edited body text straight to the view model's updateContent.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.viewmodel.PostingViewModel

/**
 * 更新内容区域内容的处理器
 */
internal class ContentUpdateHandler(private val viewModel: PostingViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateContent(it)
    }
}
