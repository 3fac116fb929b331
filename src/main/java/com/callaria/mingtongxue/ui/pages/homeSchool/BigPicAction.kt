/*
 * Adapts openBigPic to a one-argument function type, so it can serve as a picture-click callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

class BigPicAction(
    private val viewModel: HomeWorkDetailViewModel
) : (Any?) -> Unit {
    override fun invoke(path: Any?) {
        openBigPic(viewModel, path)
    }
}
