package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.AddStudentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class AddStudentScreen(private val viewModel: MingViewModel, private val navHostController: v_2) {
    @Composable
    fun invoke(scope: AnimatedContentScope, it: d_2) {
        // No editMemberInfo is passed, which sets this use apart from EditStudentScreen's use of
        // the same page. childFace carries the avatar set by AvatarChooseSelect.
        AddStudentPage(
            childFace = viewModel.childFace,
            onPopBack = AddStudentPopBack(navHostController),
            onSaveAndBack = AddStudentSaveAndBack(viewModel, navHostController),
            onSaveAndPlay = AddStudentSaveAndPlay(viewModel, navHostController),
            openAvatarChoose = AddStudentOpenAvatar(navHostController),
            savedClearAndPopBack = AddStudentRefreshAndBack(viewModel, navHostController)
        )
    }
}
