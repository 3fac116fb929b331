/*
 * A one-argument callback that passes whatever picture value it gets, null included, to openBigPic
 * along with the view model.
 */
package com.callaria.mingtongxue.ui.pages.social

import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

private class OpenBigPicAction(private val viewModel: ReplyViewModel) : Function1<Any?, Unit> {
    override fun invoke(pic: Any?) {
        openBigPic(viewModel, pic)
    }
}
