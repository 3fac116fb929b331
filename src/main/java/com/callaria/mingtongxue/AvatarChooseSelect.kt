package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2
import te.h_2

class AvatarChooseSelect(private val viewModel: MingViewModel, private val navHostController: v_2) : Function1<h_2, Unit> {
    override fun invoke(it: h_2) {
        // Stored before going back, so the previous page reads the new avatar.
        viewModel.childFace = it
        backStack(navHostController)
    }
}
