/*
 * Function that passes whatever value it receives, null included, with the bound post view model
 * to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

internal class OpenBigPicAction(private val viewModel: PostDetailViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) = openBigPic(viewModel, it)
}
