/*
 * Adapts openBigPic to a one-argument function object, passing the held view model with every
 * value.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

internal class OpenBigPicAction(
    private val viewModel: HomeWorkDetailViewModel,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        openBigPic(viewModel, it)
    }
}
