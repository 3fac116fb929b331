/*
 * Composable for the add-student route that renders AddStudentPage with the avatar held in
 * viewModel.childFace and wires each page callback to a handler class built on the same view model
 * and navigation controller. The handlers only hold these two references, so new instances on each
 * recomposition carry no state of their own and all shared state stays in MingViewModel.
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

class AddStudentScreen(private val viewModel: MingViewModel, private val navHostController: NavHostController) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // No editMemberInfo is passed here, whereas EditStudentScreen hands the same page
        // viewModel.editingChildMember.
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
