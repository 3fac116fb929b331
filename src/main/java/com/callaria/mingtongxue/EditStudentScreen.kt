package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.AddStudentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class EditStudentScreen(private val viewModel: MingViewModel, private val navHostController: v_2) {
    @Composable
    fun invoke(scope: AnimatedContentScope, it: d_2) {
        // Reuses AddStudentPage in edit mode by passing editingChildMember.
        // ChildBindingSelectChild sets that value and clears childFace. Of these callbacks, only
        // onSaveAndPlay refreshes the child list.
        AddStudentPage(
            childFace = viewModel.childFace,
            editMemberInfo = viewModel.editingChildMember,
            onPopBack = EditStudentPopBack(navHostController),
            onSaveAndBack = EditStudentCancel(navHostController),
            onSaveAndPlay = EditStudentRefreshAndPlay(viewModel, navHostController),
            openAvatarChoose = EditStudentOpenAvatar(navHostController),
            savedClearAndPopBack = EditStudentClose(navHostController)
        )
    }
}
