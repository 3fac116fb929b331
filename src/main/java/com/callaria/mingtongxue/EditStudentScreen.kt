/*
 * Composable for the edit-student route that reuses AddStudentPage, passing the member picked on
 * the binding page as editMemberInfo along with the current childFace. Its handlers differ from
 * the add route: save-and-back and saved-clear-and-pop-back just pop the stack, none adds a
 * placeholder child or reads needRefreshChildren, and only save-and-play refreshes the children
 * before starting the teaching exercise.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.AddStudentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EditStudentScreen(private val viewModel: MingViewModel, private val navHostController: NavHostController) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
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
