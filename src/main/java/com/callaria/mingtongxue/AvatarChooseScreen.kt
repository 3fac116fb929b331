package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.AvatarChoosePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class AvatarChooseScreen(private val navHostController: v_2, private val viewModel: MingViewModel) {
    @Composable
    fun invoke(scope: AnimatedContentScope, it: d_2) {
        // Serves both the add and the edit flows. The chosen avatar travels only through
        // viewModel.childFace.
        AvatarChoosePage(
            onPopBack = AvatarChoosePopBack(navHostController),
            onSelect = AvatarChooseSelect(viewModel, navHostController)
        )
    }
}
