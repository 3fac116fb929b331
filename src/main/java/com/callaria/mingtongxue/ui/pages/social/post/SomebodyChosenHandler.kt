/*
 * Callback that forwards a picked user to the view model's somebodyChosen. It can be passed
 * wherever a (BaseUser) -> Unit is expected.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.viewmodel.PostingViewModel

/**
 * 选中某个人逻辑
 */
internal class SomebodyChosenHandler(private val viewModel: PostingViewModel) : Function1<BaseUser, Unit> {
    override fun invoke(it: BaseUser) {
        viewModel.somebodyChosen(it)
    }
}
