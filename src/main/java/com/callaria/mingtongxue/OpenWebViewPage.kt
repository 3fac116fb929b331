package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2

class OpenWebViewPage(
    private val navHostController: v_2,
    private val viewModel: MingViewModel
): (Int) -> Unit {

    /**
     * idx is passed unchanged to goWebViewPage; no range check happens here.
     */
    override fun invoke(idx: Int) {
        goWebViewPage(navHostController, viewModel, idx)
    }
}
